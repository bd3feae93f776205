/*
 * Runs a full-screen tracing view. An image comes either from the launch intent's URI extra or
 * from an image shared by another app, and is shown in ivStencilImage. Touch gestures and buttons
 * pan, zoom and rotate it, and a bottom sheet of sliders turns it into a stencil. Lock mode hides
 * the controls, keeps the screen on, ignores touches and posts a notification whose action
 * broadcasts back to unlockReceiver; onStop unlocks but keeps isLocked so onResume locks again.
 * The fields are shared state read by the touch handlers, the button handlers and helper listener
 * objects that are built with this activity.
 */
package weltaro.trace

import F.I_2
import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Insets
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import callbacks.CallbackAdapter
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.ActivityTraceImageBinding
import app.trace.dialog.MessageDialog
import app.trace.dialog.TextInputDialog
import handlers.DialogButtonHandler
import app.trace.ui.PermissionCallback
import app.trace.ui.ActivityClickListener
import app.trace.ui.AnimationEndListener
import app.trace.ui.BrightnessSliderListener
import com.google.android.material.slider.Slider
import app.trace.ui.CutoutInsetsListener
import app.trace.ui.FlexibleUpdateListener
import app.trace.ui.ImageHolder
import app.trace.ui.ImageLoadCallback
import app.trace.ui.ResetFlagTimerTask
import app.trace.ui.RotationAnimationListener
import app.trace.ui.SliderChangeListener
import helpers.StencilSheetCallback
import app.trace.ui.ToastPoster
import app.trace.ui.TouchState
import app.trace.ui.UpdateCheckCallback
import app.trace.ui.ZoomGestureListener
import app.trace.ui.ZoomScaleListener
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import receivers.UnlockReceiver
import app.stencil.StencilParams
import stencil.createStencil
import utils.FileUtils
import y3.e_2

/**
 * Acts as the click and long-click listener for its own buttons; onClick and onLongClick both
 * switch on the id of the view they receive.
 */
class TraceImageActivity : AppCompatActivity(), View.OnClickListener,
    View.OnLongClickListener {

    val touchPoint = PointF()

    /**
     * Holds the running stencil generation; loadStencil cancels it before launching a new one, and
     * toggleStencil cancels and clears it.
     */
    var imageLoadJob: Job? = null

    @JvmField
    val logTag = "TraceImageActivity"
    /**
     * Set from the launch intent in onCreate. Both toggleStencil and loadStencil read it, and each
     * shows an error toast instead when it is null.
     */
    var pickedImageUri: Uri? = null

    /**
     * Inflated first thing in onCreate; every UI method in this class reaches its views through
     * it, so none may run before that.
     */
    lateinit var binding: ActivityTraceImageBinding

    /**
     * Built in onCreate from stencilOptions.llBottomSheet; as a lateinit property, reading it
     * earlier throws.
     */
    lateinit var stencilBottomSheetBehavior: BottomSheetBehavior<*>

    // For zooming image
    lateinit var scaleDetector: ScaleGestureDetector
    lateinit var gestureDetector: GestureDetectorCompat
    /**
     * The pointer whose movement drives panning. It is INVALID_POINTER_ID between gestures, so
     * findPointerIndex returns -1 and ACTION_MOVE returns early.
     */
    @JvmField
    var activePointerId = MotionEvent.INVALID_POINTER_ID
    @JvmField
    var toast: Toast? = null
    /**
     * Scale factor applied to both axes of the image; adjustZoom keeps its own changes within 0.1
     * to 100, in steps of 0.1.
     */
    @JvmField
    var zoomLevel = 1.0f
    /**
     * Position of the active pointer at the previous event; ACTION_MOVE adds the difference to the
     * pan offsets and then stores the new position here.
     */
    @JvmField
    var lastTouchX = 0f
    @JvmField
    var lastTouchY = 0f
    /**
     * Accumulated pan offsets in pixels; applyZoomAndPan either sets them as the view's x and y or
     * animates translation to them.
     */
    @JvmField
    var panX = 0f
    @JvmField
    var panY = 0f

    // Rotation
    lateinit var rotationDetector: TouchState
    /**
     * Rotation in degrees exactly as applied to ivStencilImage. It may be negative or reach 360;
     * normalizeAngle is applied only for the label and the gesture base angle.
     */
    @JvmField
    var imageRotation = 0f
    /**
     * rotateImage and the long-press reset both clear it and do nothing while it is false. Nothing
     * in this file sets it back to true.
     */
    @JvmField
    var canRotate = true // Whether the image is ready to be rotated again

    /**
     * Default shared preferences, loaded in onCreate; putPreference writes through it, so it must
     * not be used before onCreate.
     */
    lateinit var preferences: SharedPreferences
    lateinit var appUpdateManager: e_2
    lateinit var flexibleUpdateListener: FlexibleUpdateListener
    /**
     * Records which value the input dialog was opened for: showInputDialog stores 11 for zoom and
     * 10 for rotation. It stays -1 until a dialog is first opened.
     */
    @JvmField
    var pendingInputAction = -1

    @JvmField
    var updateType: Int? = null
    /**
     * Visibility handed to the unlock notification. 1 equals Notification.VISIBILITY_PUBLIC, and
     * onResume sets it to that again; onStop sets -1, which equals VISIBILITY_SECRET.
     */
    var lockScreenVisibility = 1
    /**
     * Read from preferences in onCreate; lockScreen shows the lock information dialog only while
     * this is true, then stores false.
     */
    var isFirstUse = true
    var isStencilFirstUse = true
    @JvmField
    var isLocked = false
    var isRotationMode = false
    var isZoomMode = false
    /**
     * Flipped each time the stencil sheet is opened or closed. In this code a true value goes
     * together with a visible sheet: see the stencil branch of onClick and the normal branch of
     * updateControls.
     */
    var isStencilPanelHidden = false
    @JvmField
    var showBrightnessIcon = false
    var isPanClamped = false
    /**
     * Read from preferences with 50 as the default. setScreenBrightness divides it by 100, so 50
     * becomes a window brightness of 0.5.
     */
    @JvmField
    var brightness = 0 // zero(0) to 100
    /**
     * Usable screen size in pixels, computed once in onCreate. The pan clamp in onTouchEvent
     * limits the offsets to 20 pixels short of this size in each direction.
     */
    var screenWidth = 0
    var screenHeight = 0
    var restoreBrightnessOnUnlock = false
    var isBackUnlockEnabled = false
    /**
     * Armed by a first back press and checked by the second; the exit path and the locked unlock
     * path share it.
     */
    @JvmField
    var isBackPressedOnce = false
    /**
     * Read with true as the default, so volume keys toggle lock unless the user turned the
     * preference off.
     */
    var isVolumeKeysEnabled = false

    // Flags to prevent unnecessary computation
    @JvmField
    var cachedStencilX = 0.0
    /**
     * These four describe the parameters of a previous stencil; generateStencil reuses
     * cached_stencil.png only when all four equal the newly computed values. Nothing in this file
     * assigns them; the same four values are passed to ImageLoadCallback with each stencil
     * request.
     */
    @JvmField
    var cachedStencilY = 0.0
    @JvmField
    var cachedStencilDensity = 0.0
    @JvmField
    var cachedThickness = 0

    lateinit var appUpdateInfo: y3.a_2


    companion object {
        const val NONE = 0
    }

    // Broadcast Receiver to listen to Notification action
    val unlockReceiver = UnlockReceiver(this, 1)

    /**
     * Registered in a field initializer, which runs before onCreate. Activity result launchers
     * must be registered before the activity reaches STARTED.
     */
    @JvmField
    val updateLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            CallbackAdapter(this, 10)
        )

    /**
     * Given to the GestureDetectorCompat built in onCreate, which only sees touches when the
     * activity is not locked and neither rotation nor zoom mode is on.
     */
    val gestureListener = ZoomGestureListener(this)


    /**
     * Back needs two presses. When locked, two presses unlock if back-unlock is enabled; otherwise
     * back only shows a message. When unlocked, two presses leave the activity. Each first press
     * arms isBackPressedOnce and schedules a task to run 2000 ms later on a new Timer.
     */
    override fun onBackPressed() {

        // Special processing when the device is locked
        if (isLocked) {
            if (isBackUnlockEnabled) {
                // Back Press on Locked Screen to UNLOCK

                if (isBackPressedOnce) {
                    // A second press while armed unlocks and disarms, so the next press starts a
                    // fresh pair.
                    unlock()
                    isBackPressedOnce = false
                } else {
                    isBackPressedOnce = true
                    runOnUiThread(ToastPoster(this, getString(R.string.press_back_again_unlock), 1))
                    Timer().schedule(ResetFlagTimerTask(this, 0), 2000)
                }
            } else {
                // With back-unlock disabled, the press is swallowed and only a hint is shown; the
                // activity stays locked.
                runOnUiThread(ToastPoster(this, getString(R.string.back_button_disabled), 0))
            }
            // Returning here keeps super.onBackPressed from running at all while locked.
            return
        }

        if (isBackPressedOnce) {
            // A second press: the default back handling finishes the activity.
            super.onBackPressed()
            isBackPressedOnce = false
        } else {
            isBackPressedOnce = true
            runOnUiThread(ToastPoster(this, getString(R.string.press_back_again_exit), 1))
            Timer().schedule(ResetFlagTimerTask(this, 1), 2000)
        }
    }

    /**
     * Dispatches on the view id; a null view maps to -1 and matches no branch. The plus and minus
     * buttons act as rotate-left and rotate-right while rotation mode is on.
     */
    override fun onClick(id: View?) {
        when (id?.id ?: -1) {
            R.id.btn_lock -> lockScreen()
            R.id.btn_zoom_plus -> {
                // 200 turns left and 100 zooms in; the codes are decoded in rotateImage and
                // adjustZoom.
                if (isRotationMode) rotateImage(200) else adjustZoom(100)
            }
            R.id.btn_zoom_minus -> {
                if (isRotationMode) rotateImage(201) else adjustZoom(101)
            }
            R.id.btn_rotate -> {
                // Each mode flag toggles independently; updateControls gives rotation mode
                // precedence when both are set.
                isRotationMode = !isRotationMode
                updateControls()
            }
            R.id.btn_zoom -> {
                isZoomMode = !isZoomMode
                updateControls()
            }
            // 11 marks a zoom entry in pendingInputAction; the rotation value below uses 10.
            R.id.zoom_value -> showInputDialog(
                getString(R.string.enter_zoom_value),
                getString(R.string.set_zoom),
                11
            )
            R.id.rotation_value -> showInputDialog(
                getString(R.string.enter_rotate_degrees),
                getString(R.string.set_rotation),
                10
            )
            R.id.btn_stencil -> {
                // The beta notice appears on first use only. Storing false keeps it from showing
                // in later sessions too.
                if (isStencilFirstUse) {
                    showDialog(
                        getString(R.string.stencil_beta), false,
                        2, getString(R.string.close)
                    )
                    putPreference(false, getString(R.string.pref_key_first_stencil_use))
                    isStencilFirstUse = false
                }

                // A true flag means the sheet is showing, so this press closes it through
                // toggleStencil.
                if (isStencilPanelHidden) toggleStencil()
                else {

                    // Opening: start generating the stencil from the current slider values and
                    // expand the sheet. With the flag false, the visibility line below makes the
                    // sheet VISIBLE and then sets the flag to true.
                    binding.btnStencil.setImageResource(R.drawable.ic_pencil_flipped_within_circle)
                    loadStencil()
                    stencilBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

                    binding.stencilOptions.llBottomSheet.visibility = if (isStencilPanelHidden) View.GONE else View.VISIBLE
                    isStencilPanelHidden = !isStencilPanelHidden
                }
            }
        }
    }

    /**
     * Setup runs in a fixed order. The view binding comes first because every later step uses it,
     * and the cached files are deleted before any stencil can be generated. Preferences are read
     * before the image load and the listeners; the detectors and listeners are attached last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the views declared beforehand
        binding = ActivityTraceImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // App update setup
        appUpdateManager = P5.l_2.l(this)
        // Listener to handle update states
        appUpdateManager.b().b(Q2.i_2.a, CallbackAdapter(UpdateCheckCallback(this, appUpdateManager), 11))
        // Kept in a field so onDestroy can pass the same object back to appUpdateManager.
        flexibleUpdateListener = FlexibleUpdateListener(this, 0)

        // When the Activity starts, delete the previously cached files
        FileUtils.deleteFiles(this, arrayOf("cached_stencil.png", "cached_original_bitmap.png"))

        // For API lvl 30+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Uses the window bounds minus the system bar insets, counted even while the bars are
            // hidden, so the size does not change when hideSystemUi hides them.
            val windowMetrics = windowManager.currentWindowMetrics
            val insets: Insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            screenWidth = windowMetrics.bounds.width() - insets.left - insets.right
            screenHeight = windowMetrics.bounds.height() - insets.bottom - insets.top
        } else {
            // Before R, the display metrics size is used as it is.
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            screenWidth = metrics.widthPixels
            screenHeight = metrics.heightPixels
        }

        // create a notification channel for Android >= 8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created here with high importance; onStop registers the same channel id again with
            // low importance.
            createNotificationChannel2(NotificationManager.IMPORTANCE_HIGH)
        }

        hideSystemUi()

        // Preferences setup
        preferences = PreferenceManager.getDefaultSharedPreferences(this)

        // Apply the 'restore brightness' preference
        restoreBrightnessOnUnlock = preferences.getBoolean(getString(R.string.pk_restore_brightness), false)

        // Apply the 'back press unlock' preference
        isBackUnlockEnabled = preferences.getBoolean(getString(R.string.pk_back_press_unlock), false)

        // Turns on the pan clamp in onTouchEvent.
        isPanClamped = preferences.getBoolean(getString(R.string.pk_pan_just_enough), false)

        // Apply the 'enable volume buttons' preference
        isVolumeKeysEnabled = preferences.getBoolean(getString(R.string.pk_enable_volume_buttons), true)

        // Brightness level of the image
        brightness = preferences.getInt(getString(R.string.pk_screen_brightness), 50)

        // Get first use flag
        isFirstUse = preferences.getBoolean(getString(R.string.pref_key_first_use), true)

        // Get Stencil first use flag
        isStencilFirstUse = preferences.getBoolean(getString(R.string.pref_key_first_stencil_use), true)

        // Check intent for any shared image
        when {
            // A shared image is used only when the MIME type starts with image/ and the stream
            // extra is a Uri. Any other send leaves pickedImageUri null, so the stencil actions
            // show an error toast.
            intent.action == Intent.ACTION_SEND -> {
                // from any other app
                intent.type?.let { type ->
                    if (type.startsWith("image/")) {
                        (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.let { uri ->
                            pickedImageUri = uri
                            // Load the image
                            loadImage(uri, true)
                        }
                    }
                }
            }
            else -> {
                // from MainActivity
                val uri = Uri.parse(intent.getStringExtra("key_uri_picked_image"))
                // The URI string comes from an extra set by the launching screen; loadImage then
                // fades the image in over 100 ms.
                pickedImageUri = uri
                if (uri != null) {
                    // Load the image into the view
                    loadImage(uri, true)
                }
            }
        }

        // The scale detector, the gesture detector and the rotation state are not attached to
        // views; onTouchEvent feeds each of them by hand.
        val detectorCompat = GestureDetectorCompat(this, gestureListener)
        gestureDetector = detectorCompat
        scaleDetector = ScaleGestureDetector(this, ZoomScaleListener(this))
        rotationDetector = TouchState(this)

        // The initial labels show zoom 1.0 and rotation 0.0, and the brightness icon reflects the
        // stored brightness level.
        with(binding) {
            // Apply the Image parameters
            tvZoomValue.text = getString(R.string.msg_zoom_value_chooser, zoomLevel.toString())
            tvRotationValue.text = getString(R.string.msg_rotation_value, imageRotation.toString())
            ivBrightness.setImageResource(brightnessIcon(brightness))

            // Attach OnClickListeners to all the relevant buttons
            btnLock.setOnClickListener(this@TraceImageActivity)
            btnZoomPlus.setOnClickListener(this@TraceImageActivity)
            btnZoomMinus.setOnClickListener(this@TraceImageActivity)
            btnRotate.setOnClickListener(this@TraceImageActivity)
            tvRotationValue.setOnClickListener(this@TraceImageActivity)
            tvZoomValue.setOnClickListener(this@TraceImageActivity)
            ivBrightness.setOnClickListener(this@TraceImageActivity)
            btnStencil.setOnClickListener(this@TraceImageActivity)
            // Long clicks on the two value labels copy them to the clipboard; a long click on the
            // rotate button resets the rotation to 0.
            tvRotationValue.setOnLongClickListener(this@TraceImageActivity)
            tvZoomValue.setOnLongClickListener(this@TraceImageActivity)
            btnRotate.setOnLongClickListener(this@TraceImageActivity)

            // Setup the Bottom Sheet for Stencil
            val stencilControlsLayout = stencilOptions.llBottomSheet
            stencilBottomSheetBehavior = BottomSheetBehavior.from(stencilControlsLayout)
            stencilBottomSheetBehavior.isGestureInsetBottomIgnored = true

            // Set up the click listener for the stencil Hide Action button
            stencilOptions.ibStencilVisibility.setOnClickListener(ActivityClickListener(this@TraceImageActivity, 0))
            stencilBottomSheetBehavior.addBottomSheetCallback(StencilSheetCallback(stencilOptions, this@TraceImageActivity))

            root.setOnApplyWindowInsetsListener(CutoutInsetsListener(binding))

            // Brightness slider
            svSlider.addOnChangeListener(Slider.OnChangeListener { _, value, _ -> setScreenBrightness(value.toInt()) })
            // Each slider value change sets the window brightness at once, truncated to a whole
            // number.
            svSlider.addOnSliderTouchListener(BrightnessSliderListener(this@TraceImageActivity, binding))

            // Attach Listeners to the change in values of all the Drawing Parameters
            with(stencilOptions) {
                // Indices 0 to 3 tag the red, green, blue and brightness sliders, which
                // generateStencil reads as x, y, density and thickness.
                slBrightnessRed.addOnSliderTouchListener(SliderChangeListener(this@TraceImageActivity, 0))
                slBrightnessGreen.addOnSliderTouchListener(SliderChangeListener(this@TraceImageActivity, 1))
                slBrightnessBlue.addOnSliderTouchListener(SliderChangeListener(this@TraceImageActivity, 2))
                slBrightness.addOnSliderTouchListener(SliderChangeListener(this@TraceImageActivity, 3))
            }

            ivStencilBusy.setOnClickListener(ActivityClickListener(this@TraceImageActivity, 1))
        }
    }

    /**
     * Deletes the same two cached files that onCreate deletes, so no stencil outlives the
     * activity. It then passes the listener created in onCreate to appUpdateManager.d.
     */
    override fun onDestroy() {
        // Delete the cached stencil files
        FileUtils.deleteFiles(this, arrayOf("cached_stencil.png", "cached_original_bitmap.png"))
        appUpdateManager.d(flexibleUpdateListener)
        super.onDestroy()
    }

    /**
     * Volume keys toggle lock when the preference allows it. Returning true consumes the key, so
     * the system volume does not change. Other keys, and volume keys when disabled, go to the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Delegates the volume buttons pressing events
        var handled = false
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP) || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            if (isVolumeKeysEnabled) {
                if (isLocked) unlock() else lockScreen()
                handled = true
            } else {
                handled = super.onKeyDown(keyCode, event)
            }
        } else {
            handled = super.onKeyDown(keyCode, event)
        }

        return handled
    }

    /**
     * Returns true for the three handled views, so no click follows the long press; any other view
     * returns false.
     */
    override fun onLongClick(view: View?): Boolean {
        if ((view?.id ?: -1) == R.id.zoom_value) {
            // Copy the zoom value to the clipboard
            val zoomValueStr = binding.tvZoomValue.text.toString()
            // Takes the label text from its first space up to its first x. For a label such as
            // "Zoom 1.5x" this gives " 1.5", leading space included. The label must contain both
            // characters, or substring throws.
            val zoomFactor = zoomValueStr.substring(
                zoomValueStr.indexOf(" "),
                zoomValueStr.indexOf("x"))
            val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText("zoom_value", zoomFactor)
            clipboard.setPrimaryClip(clip)
            runOnUiThread(ToastPoster(this, getString(R.string.zoom_value_copied), 1))
            return true
        }

        // Long Clicking the Rotation Value
        if ((view?.id ?: -1) == R.id.rotation_value) {
            // Copy the rotation value to the clipboard
            val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Unlike the zoom label, the whole rotation label text is copied.
            val rotationValueStr = binding.tvRotationValue.text.toString()
            val clip: ClipData = ClipData.newPlainText("rotate_value", rotationValueStr)
            clipboard.setPrimaryClip(clip)
            runOnUiThread(ToastPoster(this, getString(R.string.rotate_value_copied), 1))
            return true
        }

        if ((view?.id ?: -1) == R.id.btn_rotate) {
            // Nothing happens while canRotate is false, as after a rotateImage call or a previous
            // reset.
            if (canRotate) {
                // Reset the rotation value to 0.0
                canRotate = false
                imageRotation = 0f
                binding.ivStencilImage.animate().rotation(imageRotation)
                    .setListener(AnimationEndListener(this))

                // For the listener to start listening to all gestures
                rotationDetector.apply {
                    // Clearing both pointer ids and the angles makes the next two-finger gesture
                    // measure from 0 instead of the old angle.
                    activePointerId1 = -1
                    activePointerId2 = -1
                    startAngle = 0f
                    angle = 0f
                }
                binding.tvRotationValue.text = getString(R.string.msg_rotation_value, imageRotation.toString())
            }
            return true
        }

        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray) {
        Log.i(logTag, "onRequestPermissionsResult: called")

        // 800 is the notification permission request, and an empty result array counts as denied.
        // Other request codes go straight to the default handler.
        if (requestCode == 800) {
            // Received permission result for send notification permission

            if (grantResults.isEmpty() || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                // Send Notification permission request was denied
                showDialog(getString(R.string.err_notification_permission_denied),
                    true, 1, getString(R.string.grant),
                    getString(R.string.close))
            } else {
                // Notification Permission Granted. Send the unlock notification
                showUnlockNotification()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        appUpdateManager.b().b(Q2.i_2.a, CallbackAdapter(PermissionCallback(this, 3), 9))

        // Re-lock the device if in locked mode
        if (isLocked) {
            // onStop set the visibility to -1 while keeping isLocked. It is made public again
            // here, before lockScreen posts the notification anew.
            lockScreenVisibility = Notification.VISIBILITY_PUBLIC
            lockScreen()
        }

        // Register Receiver for unlock using notification
        val filter = IntentFilter("dev.example.tracer.ACTION_UNLOCK")
        // showUnlockNotification sets the same action string on its PendingIntent, so tapping the
        // unlock action reaches unlockReceiver. The receiver is registered here and unregistered
        // in onStop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            G.e_2.a(this, unlockReceiver, filter, null, null, 2)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            G.d_2.a(this, unlockReceiver, filter, null, null, 2)
        } else {
            registerReceiver(unlockReceiver, filter, null, null)
        }
    }

    /**
     * Leaves lock mode while in the background but restores isLocked right after unlock has
     * cleared it, so onResume locks again.
     */
    override fun onStop() {
        super.onStop()

        // Unlock while in the background, but keep the locked flag so that
        // the screen is locked again on resume
        if (isLocked) {
            try {
                // unlock clears keep-screen-on and sets isLocked to false; setting it back to true
                // afterwards is what onResume relies on.
                unlock()
                isLocked = true

                // Now hide the notification from the user
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Same channel id as in onCreate, now registered with low importance.
                    createNotificationChannel2(NotificationManager.IMPORTANCE_LOW)
                }

                // -1 equals Notification.VISIBILITY_SECRET; onResume sets it back to public.
                lockScreenVisibility = -1

            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }

        }
        unregisterReceiver(unlockReceiver)
    }


    /**
     * Routes touches by mode. When locked, nothing is handled. Rotation mode runs its own
     * two-finger angle tracking, and zoom mode swallows every event. Otherwise the scale and
     * gesture detectors see the event first, then single-pointer dragging pans the image.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isLocked) {
            // Prevent any interaction events with the screen when the lock mode is ON
            hideSystemUi()
            return false
        }

        if (isRotationMode) {
            // Rotate the image with two fingers
            rotationDetector.angle = normalizeAngle(imageRotation)
            val detector = rotationDetector
            when (event!!.actionMasked) {
                // The first finger down is recorded, but nothing turns until a second finger sets
                // activePointerId2.
                MotionEvent.ACTION_DOWN -> detector.activePointerId1 = event.getPointerId(event.actionIndex)
                MotionEvent.ACTION_UP -> {
                    detector.activePointerId1 = -1
                    if (isRotationMode) {
                        // Lifting the last finger brings back the info label and the undo icon,
                        // which ACTION_MOVE hides.
                        binding.ibResetRotation.visibility = View.VISIBLE
                        binding.ibResetRotation.text = getString(R.string.rotation_mode_info)
                        binding.btnRotate.setImageResource(R.drawable.ic_undo)
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (detector.activePointerId1 != -1 && detector.activePointerId2 != -1) {
                        val firstX = event.getX(event.findPointerIndex(detector.activePointerId1))
                        val firstY = event.getY(event.findPointerIndex(detector.activePointerId1))
                        val secondX = event.getX(event.findPointerIndex(detector.activePointerId2))
                        val secondY = event.getY(event.findPointerIndex(detector.activePointerId2))

                        // Angle between the line joining the start points and the current one
                        val startLineAngle = Math.atan2(
                            (detector.secondStartY - detector.firstStartY).toDouble(),
                            (detector.secondStartX - detector.firstStartX).toDouble()
                        ).toFloat()
                        val currentLineAngle = Math.atan2(
                            (secondY - firstY).toDouble(),
                            (secondX - firstX).toDouble()
                        ).toFloat()
                        // The angle between the start line and the current line is converted to
                        // degrees and its sign flipped, so the image follows the fingers. Example:
                        // the fingers start level (0 rad) and the second finger is now straight
                        // below the first (pi/2, since screen y grows downward). The delta is -90,
                        // rotationDelta is +90, and the image turns 90 degrees clockwise from
                        // startAngle.
                        val angleDelta = Math.toDegrees((startLineAngle - currentLineAngle).toDouble()).toFloat() % 360.0f
                        val rotationDelta = -(if (Math.abs(angleDelta) >= 360.0f) 0.0f else angleDelta)
                        val newAngle = detector.startAngle % 360.0f + rotationDelta
                        detector.angle = newAngle
                        imageRotation = newAngle

                        // A normalized angle of 360 or more resets the gesture state and the
                        // rotation to 0, and the label then shows 0.0.
                        val displayRotation = normalizeAngle(newAngle)
                        if (displayRotation >= 360.0f) {
                            detector.activePointerId1 = -1
                            detector.activePointerId2 = -1
                            detector.startAngle = 0.0f
                            detector.angle = 0.0f
                            imageRotation = 0.0f
                        }

                        binding.ibResetRotation.visibility = View.GONE
                        binding.ibResetRotation.text = ""
                        binding.ivStencilImage.rotation = imageRotation
                        binding.tvRotationValue.text = getString(
                            R.string.msg_rotation_value,
                            if (displayRotation >= 360.0f) "0.0" else displayRotation.toString()
                        )
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    detector.activePointerId1 = -1
                    detector.activePointerId2 = -1
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                    // On the second finger down, both start positions and the current angle are
                    // captured, so each new two-finger gesture rotates relative to where the image
                    // already is.
                    detector.activePointerId2 = event.getPointerId(event.actionIndex)
                    if (detector.activePointerId1 != -1 && detector.activePointerId2 != -1) {
                        detector.firstStartX = event.getX(event.findPointerIndex(detector.activePointerId1))
                        detector.firstStartY = event.getY(event.findPointerIndex(detector.activePointerId1))
                        detector.secondStartX = event.getX(event.findPointerIndex(detector.activePointerId2))
                        detector.secondStartY = event.getY(event.findPointerIndex(detector.activePointerId2))
                        detector.startAngle = detector.angle
                    }
                }
                // Lifting the second finger stops rotation until another finger goes down.
                MotionEvent.ACTION_POINTER_UP -> detector.activePointerId2 = -1
            }
            // Rotation mode consumes every event, so panning and scaling never run in it.
            return true
        }

        if (isZoomMode) {
            // Zoom mode shows the brightness slider; touches on the image are consumed and do
            // nothing.
            return true
        }

        if (event != null) {
            // The detectors see each event before the pan code below; both were built in onCreate
            // from listeners that hold this activity.
            scaleDetector.onTouchEvent(event)
            gestureDetector.onTouchEvent(event)
        }

        if (event != null) {
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    // For ACTION_DOWN the action index is always 0, so this is the first pointer.
                    val pointerIndex = event.actionIndex
                    // Remember where we started (for dragging)
                    lastTouchX = event.getX(pointerIndex)
                    lastTouchY = event.getY(pointerIndex)
                    // Save the ID of this pointer (for dragging)
                    activePointerId = event.getPointerId(0)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Find the index of the active pointer and fetch its position
                    val pointerIndex = event.findPointerIndex(activePointerId)
                    // The tracked pointer is not in this event, so it is reported as unhandled.
                    if (pointerIndex == -1) {
                        return false
                    }
                    val x = event.getX(pointerIndex)
                    val y = event.getY(pointerIndex)

                    // The offsets grow by the finger movement since the previous event; moving
                    // from x 100 to x 130 adds 30 to panX.
                    panX += x - lastTouchX
                    panY += y - lastTouchY

                    // Keep the image from being panned out of the screen
                    if (isPanClamped) {
                        // Example: with screenWidth 1080, panX stays within -1060 to 1060.
                        val minX = (-screenWidth + 20).toFloat()
                        val maxX = (screenWidth - 20).toFloat()
                        val minY = (-screenHeight + 20).toFloat()
                        val maxY = (screenHeight - 20).toFloat()
                        if (panX <= minX) panX = minX
                        if (panX >= maxX) panX = maxX
                        if (panY <= minY) panY = minY
                        if (panY >= maxY) panY = maxY
                    }
                    // false sets the position directly instead of animating it, which keeps
                    // dragging in step with the finger.
                    applyZoomAndPan(false)

                    // Remember this touch position for next move event
                    lastTouchX = x
                    lastTouchY = y
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    activePointerId = MotionEvent.INVALID_POINTER_ID
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    val pointerIndex = event.actionIndex
                    val pointerId = event.getPointerId(pointerIndex)

                    // Another pointer takes over dragging: index 1 if index 0 was lifted,
                    // otherwise index 0. Its position becomes the new reference, so the image does
                    // not jump.
                    if (pointerId == activePointerId) {
                        // This was our active pointer going up. Choose a new
                        // active pointer and adjust accordingly
                        val newPointerIndex: Int = if (pointerIndex == 0) 1 else 0
                        lastTouchX = event.getX(newPointerIndex)
                        lastTouchY = event.getY(newPointerIndex)
                        activePointerId = event.getPointerId(newPointerIndex)
                    }
                }
            }
            return true
        }
        // Only a null event outside rotation and zoom mode reaches this point.
        return false
    }

    /**
     * Rebuilds button and label visibility from isRotationMode and isZoomMode, and rotation mode
     * wins when both are set. Rotation mode turns plus and minus into rotate buttons. Zoom mode
     * hides them and shows the brightness slider at the stored level. The normal mode restores the
     * zoom icons and the system brightness.
     */
    fun updateControls() {
        with(binding) {
            // The rotation label is hidden only in zoom mode without rotation mode.
            tvRotationValue.visibility = if (!isRotationMode && isZoomMode) View.GONE else View.VISIBLE
            ibResetRotation.visibility = if (isRotationMode) View.VISIBLE else View.GONE
            svSlider.visibility = if (isZoomMode) View.VISIBLE else View.GONE
            btnRotate.setImageResource(
                if (isRotationMode) R.drawable.ic_undo else R.drawable.ic_rotate
            )
            // In zoom mode the brightness button shows an undo icon; otherwise its icon follows
            // the stored brightness.
            ivBrightness.setImageResource(
                if (isZoomMode)
                    R.drawable.ic_undo
                else {
                    brightnessIcon(brightness)
                }
            )

            if (isRotationMode) {
                btnZoomPlus.show()
                btnZoomMinus.show()
                btnRotate.show()
                ivBrightness.hide()
                btnStencil.hide()
                stencilOptions.llBottomSheet.visibility = View.GONE
                tvZoomValue.visibility = View.GONE
                ibResetRotation.text = getString(R.string.rotation_mode_info)
                btnZoomPlus.setImageResource(R.drawable.ic_rotate_left)
                btnZoomMinus.setImageResource(R.drawable.ic_rotate_right)
            } else if (isZoomMode) {
                btnZoomPlus.hide()
                btnZoomMinus.hide()
                btnRotate.hide()
                btnStencil.hide()
                stencilOptions.llBottomSheet.visibility = View.GONE
                tvZoomValue.visibility = View.GONE
                // The slider starts at the stored level, and that brightness is applied to the
                // window at once.
                svSlider.value = brightness.toFloat()
                setScreenBrightness(brightness)
            } else {
                btnZoomPlus.show()
                btnZoomMinus.show()
                btnRotate.show()
                ivBrightness.show()
                btnStencil.show()
                tvZoomValue.visibility = View.VISIBLE
                // Sheet visibility follows the flag, with true meaning visible, as onClick sets
                // it.
                stencilOptions.llBottomSheet.visibility = if (isStencilPanelHidden) View.VISIBLE else View.GONE
                btnZoomPlus.setImageResource(R.drawable.ic_zoom_in)
                btnZoomMinus.setImageResource(R.drawable.ic_zoom_out)
                // -1 / 100 is -0.01, and any negative window brightness makes the window use the
                // preferred system brightness again.
                setScreenBrightness(-1)
            }
        }
    }

    /**
     * Builds the channel that showUnlockNotification posts to, with the given importance.
     * NotificationChannel exists only from O, so both callers check the version first.
     */
    fun createNotificationChannel2(notificationImportance: Int) {
        // Notification Channel is required for Oreo and above
        val channelName = getString(R.string.trace_mode_notification_channel_name)
        val channelDescription = getString(R.string.trace_mode_channel_desc)
        val channel = NotificationChannel("trace_notification_channel_id", channelName, notificationImportance)

        channel.description = channelDescription

        // Register the channel with the system
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Registering an existing channel id again updates that channel rather than adding a
        // second one.
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Undoes lockScreen. It shows the buttons again, lets the screen turn off, and optionally
     * returns the window to the system brightness. It ends with updateControls, so what is shown
     * then depends on the current mode flags.
     */
    fun unlock() {

        // Now unlock the screen
        with (binding) {
            // Display the Floating Action Buttons
            btnLock.show()
            btnZoomPlus.show()
            btnZoomMinus.show()
            btnRotate.show()
            ivBrightness.show()
            btnStencil.show()
        }

        // Cancel the Unlock notification
        I_2(this).b.cancel(null, 100)

        // Disable keep screen on
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (restoreBrightnessOnUnlock) {
            // Restore previous screen brightness
            val lp = window.attributes
            lp.screenBrightness = -1f // to restore to previous screen brightness
            window.attributes = lp
        }

        // Update UI states
        isLocked = false

        // Show Settings
        binding.tvRotationValue.visibility = View.VISIBLE
        // updateControls hides the rotation label again in zoom mode; setting it visible first
        // covers the other modes.
        updateControls()
    }

    /**
     * Closes the stencil view. It reloads the picked image without a fade, cancels any running
     * generation, collapses the sheet and flips isStencilPanelHidden; when called with the flag
     * true, the sheet becomes GONE and the flag false. With no picked URI it only shows an error
     * toast.
     */
    fun toggleStencil() {
        pickedImageUri?.let { imageFile ->

            // Loading the source image
            loadImage(imageFile, false)

            binding.btnStencil.setImageResource(R.drawable.ic_pencil_flipped)
            // A cancelled generation that is still inside its withContext block does not go on to
            // enqueue its own stencil request.
            imageLoadJob?.cancel()
            imageLoadJob = null

            stencilBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

            binding.stencilOptions.llBottomSheet.visibility = if (isStencilPanelHidden) View.GONE else View.VISIBLE
            isStencilPanelHidden = !isStencilPanelHidden
        } ?: runOnUiThread(ToastPoster(this, getString(R.string.err_stencil_img_uri_null), 1))
    }

    /**
     * Enters lock mode. It hides the buttons and busy views and the system bars, and sets
     * isLocked. It then posts the unlock notification or passes the permission state to a
     * PermissionCallback, keeps the screen on, and hides the value labels, slider and sheet.
     */
    fun lockScreen() {
        // Hide the Floating Action Buttons
        with (binding) {
            btnLock.hide()
            btnZoomPlus.hide()
            btnZoomMinus.hide()
            btnRotate.hide()
            ivBrightness.hide()
            btnStencil.hide()

            lpiStenciling.visibility = View.GONE
            ivStencilBusy.visibility = View.GONE
        }

        // Set up the layout to lock mode
        hideSystemUi()
        // isLocked is set before the notification step, so onTouchEvent and onKeyDown already
        // treat the screen as locked.
        isLocked = true

        // Posting notifications needs a runtime permission from Android 13 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From TIRAMISU on, the callback receives whether POST_NOTIFICATIONS is granted;
            // showUnlockNotification checks the same permission again before posting.
            val notificationCallback = PermissionCallback(this, 2)
            if (
                F.j_2.a(this, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED
            ) {
                notificationCallback(true)

            } else {
                notificationCallback(false)
            }
        } else {
            // Notifications do not require permission, so we simply show the locked notification
            showUnlockNotification()
        }

        // Force keep screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (isFirstUse) {
            // This is the first time the screen is locked. Tell the user about this.
            showDialog(getString(R.string.info_view_locked),
                true, 4, getString(R.string.close))
        }
        // Stored on every lock, which keeps the dialog to a single appearance across sessions.
        putPreference(false, getString(R.string.pref_key_first_use))
        isFirstUse = false

        // With restore-on-unlock enabled, locking applies the stored brightness and unlock later
        // returns the window to the system level.
        if (restoreBrightnessOnUnlock) {
            // Apply previously set brightness level
            setScreenBrightness(brightness)
        }

        with (binding) {
            tvZoomValue.visibility = View.GONE
            tvRotationValue.visibility = View.GONE
            ibResetRotation.visibility = View.GONE
            svSlider.visibility = View.GONE
            stencilOptions.llBottomSheet.visibility = View.GONE
        }
    }

    /**
     * Maps a level to one of four icons: 1 to 49, 50 to 99 and exactly 100 each have their own. 0,
     * negative values and values above 100 get the fallback. Example: the default 50 gives the
     * six-circle icon.
     */
    fun brightnessIcon(brightnessLvl: Int): Int {
        return if (brightnessLvl in 1..49) {
            R.drawable.ic_brightness_four_circle
        } else if (brightnessLvl in 50..99) {
            R.drawable.ic_brightness_six_circle
        } else if (brightnessLvl in 100..100) {
            R.drawable.ic_brightness_seven_circle
        } else {
            R.drawable.ic_brightness_five_circle
        }
    }

    /**
     * Converts a negative angle to its positive equivalent by adding 360 degrees
     */
    fun normalizeAngle(angle: Float): Float {
        var normAngle = angle
        // Adds 360 once only: -90 becomes 270, but -400 becomes -40. Values of 360 or more come
        // back unchanged, and callers check for those themselves.
        return if (normAngle < 0) {
            normAngle + 360
        } else normAngle
    }

    /**
     * Hides the status and navigation bars. From R on it uses the insets controller and shows the
     * bars briefly on a swipe; before R it uses the deprecated immersive sticky flags.
     * onTouchEvent calls it again on every touch while locked, so bars revealed by a swipe hide
     * again.
     */
    fun hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Lets the content draw behind the system bars, so the layout does not shift when they
            // hide.
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.also { controller ->
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the navigation bar.
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    /**
     * Sets this window's brightness from a 0 to 100 level, so 50 gives 0.5. It changes only this
     * window, not the system setting; a negative level, as from updateControls, hands control back
     * to the system brightness.
     */
    fun setScreenBrightness(setBrightness: Int) {
        val lp = window.attributes
        lp.screenBrightness = setBrightness / 100f
        window.attributes = lp

        // Change the screen Brightness image for the button
        if (showBrightnessIcon) {
            binding.ivBrightness.setImageResource(brightnessIcon(setBrightness))
        }
    }

    /**
     * Animates the scale to zoomLevel and writes the pan. With isAnimate the pan is animated as
     * translationX and translationY; otherwise it is set at once as the view's x and y, which
     * include its layout position. Any IllegalArgumentException becomes a toast instead of a
     * crash.
     */
    fun applyZoomAndPan(isAnimate: Boolean) {
        // Applies the zoom and pan transformations to the image

        with(binding) {
            try {
                ivStencilImage.animate().scaleX(zoomLevel)
                ivStencilImage.animate().scaleY(zoomLevel)
                // The zoom label is made visible on every call, even when a mode had hidden it.
                tvZoomValue.visibility = View.VISIBLE
                tvZoomValue.text = getString(R.string.msg_zoom_value_chooser, zoomLevel.toString())
                if (isAnimate) {
                    ivStencilImage.animate().translationX(panX)
                    ivStencilImage.animate().translationY(panY)
                } else {
                    ivStencilImage.x = panX
                    ivStencilImage.y = panY
                }
            } catch (e: IllegalArgumentException) {
                showToast(getString(R.string.nan))
            }
        }
    }

    /**
     * Queues an asynchronous Coil request for the URI; the call returns at once and ImageHolder
     * receives the result. animate selects a 100 ms crossfade or none, and is also passed on to
     * ImageHolder.
     */
    fun loadImage(uri: Uri, animate: Boolean) {
        val fadeInDuration = if (animate) 100 else 0

        // Request a new image load.
        val request = ImageRequest.Builder(this)
            .data(uri)
            .crossfade(fadeInDuration)
            .target(ImageHolder(binding, animate, binding, this, binding, animate))
            .build()

        Coil.imageLoader(this).enqueue(request)
    }

    /**
     * Turns the image by 90 degrees per press. A gesture may have left it between multiples of 90;
     * in that case it snaps to one. It then animates the view with a RotationAnimationListener and
     * updates the label.
     */
    fun rotateImage(direction: Int) {
        // direction: 200 = left, 201 = right
        if (canRotate) {
            canRotate = false
            when (direction) {
                200 -> imageRotation -= 90f
                201 -> imageRotation += 90f
            }
            Log.i(logTag, "Rotation: ${imageRotation} :: Direction: ${when (direction) {
                200 -> "LEFT"
                201 -> "RIGHT"
                else -> "INVALID"
            }}")

            // No snapping is needed when the result is already one of the listed multiples of 90
            // between -360 and 360.
            if (imageRotation != 0.0f &&
                imageRotation != 90.0f &&
                imageRotation != -90.0f &&
                imageRotation != 180.0f &&
                imageRotation != -180.0f &&
                imageRotation != 270.0f &&
                imageRotation != -270.0f &&
                imageRotation != 360.0f &&
                imageRotation != -360.0f
            ) {
                // Snaps after the step: within each 90-degree band, 200 picks the upper edge and
                // 201 the lower edge. Example from 45: left gives -45, in the band -90 to 0, so 0;
                // right gives 135, in the band 90 to 180, so 90. Values outside all bands become
                // 360 for 201 and 0 otherwise.
                imageRotation = when (imageRotation.toDouble()) {
                    in 0.0..89.99999 -> when(direction) {
                        200 -> 90.0f
                        201 -> 0.0f
                        else -> 0f
                    }
                    in 90.0..179.99999 -> when(direction) {
                        200 -> 180.0f
                        201 -> 90.0f
                        else -> 90.0f
                    }
                    in 180.0..269.99999 -> when(direction) {
                        200 -> 270.0f
                        201 -> 180.0f
                        else -> 180.0f
                    }
                    in 270.0..359.99999 -> when(direction) {
                        200 -> 360.0f
                        201 -> 270.0f
                        else -> 270.0f
                    }
                    in -89.99999..0.0 -> when(direction) {
                        200 -> 0.0f
                        201 -> -90.0f
                        else -> 0f
                    }
                    in -179.99999..-90.0 -> when(direction) {
                        200 -> -90.0f
                        201 -> -180.0f
                        else -> -90.0f
                    }
                    in -269.99999..-180.0 -> when(direction) {
                        200 -> -180.0f
                        201 -> -270.0f
                        else -> -180.0f
                    }
                    in -359.99999..-270.0 -> when(direction) {
                        200 -> -270.0f
                        201 -> -360.0f
                        else -> -270.0f
                    }
                    else -> when(direction) {
                        201 -> 360.0f
                        else -> 0f
                    }
                }
                Log.i(logTag, "Constrained Rotation: $imageRotation")
            }

            Log.i(logTag, "Actual Rotation ${imageRotation}")
            // The label shows 0 up to 360; negative values are folded once, and 360 itself shows
            // as 0.0. imageRotation keeps the signed value for the animation. Example: -90 is
            // shown as 270.0.
            val displayRotation  = normalizeAngle(imageRotation)
            val displayRotationStr = if (displayRotation >= 360) "0.0" else displayRotation.toString()

            with(binding) {
                // Animating to the signed value keeps the turn direction: from 0 to -90 the view
                // turns left, not 270 degrees to the right.
                ivStencilImage.animate().rotation(imageRotation)
                    .setListener(RotationAnimationListener(this@TraceImageActivity, binding))
                tvRotationValue.text = getString(R.string.msg_rotation_value, displayRotationStr)
            }
        }
    }

    /**
     * Steps zoom by 0.1 (100 zooms in, 101 out, and any other code leaves it unchanged), then
     * clamps it to 0.1 to 100. So 0.1 minus 0.1 stays at 0.1.
     */
    fun adjustZoom(zoom_direction: Int) {
        // zoom_direction: 100 = zoom in, 101 = zoom out
        val oldZoomLevel = zoomLevel
        when (zoom_direction) {
            100 -> zoomLevel = oldZoomLevel + 0.1f
            101 -> zoomLevel = oldZoomLevel - 0.1f
        }
        // NaN passes through both min and max, so the check below is still needed after clamping;
        // it restores the old level and shows a toast.
        zoomLevel = Math.max(0.1f, Math.min(zoomLevel, 100.0f))
        // Guard against an invalid zoom level
        if (zoomLevel.isNaN()) {
            runOnUiThread(ToastPoster(this, getString(R.string.nan), 1))
            zoomLevel = oldZoomLevel
        } else {
            applyZoom(zoomLevel)
        }
    }

    //========== ATOMIC OPERATIONS ==========//

    fun applyZoom(zoomLevel: Float) {
        // Sets the scale at once, without animation and without touching the pan, unlike
        // applyZoomAndPan; the parameter shadows the field of the same name.
        with(binding) {
            try {
                ivStencilImage.scaleX = zoomLevel
                ivStencilImage.scaleY = zoomLevel
                tvZoomValue.visibility = View.VISIBLE
                tvZoomValue.text = getString(R.string.msg_zoom_value_chooser, zoomLevel.toString())
            } catch (e: IllegalArgumentException) {

                showToast(getString(R.string.nan))
            }
        }
    }

    /**
     * Posts the lock notification. Both its tap and its action broadcast the unlock action string
     * that onResume registers unlockReceiver for. Its visibility comes from lockScreenVisibility,
     * so the lifecycle state decides between a public and a secret notification.
     */
    fun showUnlockNotification() {
        // An Intent that broadcasts the unlock action
        val unlockIntent = Intent()
        unlockIntent.action = "dev.example.tracer.ACTION_UNLOCK"
        // Request code 1000 with FLAG_UPDATE_CURRENT reuses one PendingIntent across locks.
        // FLAG_IMMUTABLE exists only from M, which is why older releases omit it.
        val pendingIntentUnlock: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Since Android M
            PendingIntent.getBroadcast(this, 1000, unlockIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getBroadcast(this, 1000, unlockIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // Building the new unlock screen notification
        val unlockNotificationBuilder = F.t_2(
            this, "trace_notification_channel_id")
        unlockNotificationBuilder.q.icon = R.mipmap.stc_notification_unlock_screen_brush
        unlockNotificationBuilder.e = F.t_2.b(getString(R.string.un_title_text))
        unlockNotificationBuilder.f = F.t_2.b(getString(R.string.un_action_text))
        unlockNotificationBuilder.i = lockScreenVisibility
        unlockNotificationBuilder.g = pendingIntentUnlock

        // Icon for the action
        val unlockAction = F.o_2(R.drawable.stc_ic_lock_open, getString(R.string.un_action_title), pendingIntentUnlock)
        unlockNotificationBuilder.b.add(unlockAction)
        unlockNotificationBuilder.c(2)
        unlockNotificationBuilder.n = F.j_2.b(this, R.color.notification_accent_color)

        // Send the unlock screen notification
        val notificationManagerCompat = I_2(this)
        // From TIRAMISU on, nothing is posted without POST_NOTIFICATIONS; lockScreen and
        // onRequestPermissionsResult handle the denied case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (F.j_2.a(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                notificationManagerCompat.b(unlockNotificationBuilder.a())
            }
        } else {
            notificationManagerCompat.b(unlockNotificationBuilder.a())
        }
    }

    /**
     * Goes through runOnUiThread, so it can be called from any thread.
     */
    fun showToast(message: String) {
        runOnUiThread(ToastPoster(this, message, 1))
    }

    /**
     * Writes one value of a supported type with an asynchronous apply. For any other type, such as
     * Double, it returns false without writing.
     */
    fun putPreference(value: Any, key: String): Boolean {
        when (value) {
            is Boolean -> preferences.edit().putBoolean(key, value).apply()
            is String -> preferences.edit().putString(key, value).apply()
            is Int -> preferences.edit().putInt(key, value).apply()
            is Float -> preferences.edit().putFloat(key, value).apply()
            is Long -> preferences.edit().putLong(key, value).apply()
            else -> return false
        }
        return true
    }

    /**
     * Starts stencil generation for the picked image in lifecycleScope, so the job is cancelled
     * when the activity is destroyed. Any previous job is cancelled first, so only the latest
     * request keeps running. The busy indicator shows before launch; with no URI, an error toast
     * shows instead.
     */
    fun loadStencil() {
        pickedImageUri?.let { imageUri ->
            binding.pbStenciling.visibility = View.VISIBLE

            imageLoadJob?.cancel()
            imageLoadJob = lifecycleScope.launch {
                generateStencil(imageUri)
            }
        } ?: Toast.makeText(this, R.string.err_stencil_img_uri_null, Toast.LENGTH_SHORT).show()
    }

    /**
     * Creates the stencil of the picked image with the current stencil options,
     * reusing the cached stencil when the options did not change, and loads it
     */
    suspend fun generateStencil(uri: Uri) {
        val stencilOptions = binding.stencilOptions
        // Slider roles: red gives the x parameter, green the y parameter, blue the density and the
        // brightness slider the thickness.
        val xValue = stencilOptions.slBrightnessRed.value.toDouble()
        val yValue = stencilOptions.slBrightnessGreen.value.toDouble()
        val densityValue = stencilOptions.slBrightnessBlue.value.toDouble()
        var thickness = stencilOptions.slBrightness.value.toInt()

        // Slider values are scaled by 255 / 100
        val scaleFactor = (100f / 255).toDouble()
        // Each density step lowers the value by 2: a slider value of 0 gives 11, 2 gives 7 and 5
        // gives 1.
        val stencilDensity = 12 - (densityValue * 2 + 1)
        // 0 becomes -1, and 1 to 3 stay as they are. 4 to 11 become (t - 3) * 2 + 3, so 4 gives 5
        // and 6 gives 9. Any other value becomes 11.
        thickness = when (thickness) {
            0 -> -1
            1, 2, 3 -> thickness
            in 4..11 -> (thickness - 3) * 2 + 3
            else -> 11
        }
        Log.i(logTag, "Thickness $thickness")

        // Dividing by 100/255 multiplies by 2.55, and the result is rounded half-up to two places;
        // a slider value of 40 gives 102.0.
        val stencilX = BigDecimal(xValue / scaleFactor).setScale(2, RoundingMode.HALF_UP).toDouble()
        val stencilY = BigDecimal(yValue / scaleFactor).setScale(2, RoundingMode.HALF_UP).toDouble()
        val stencilParams = StencilParams(101, thickness, stencilX, stencilY, stencilDensity)

        // Reuse the cached stencil only if the parameters are unchanged
        val isCached = if (cachedStencilX == stencilX && cachedStencilY == stencilY &&
            cachedStencilDensity == stencilDensity && cachedThickness == thickness) {
            // Matching parameters still need the file on disk. onCreate and onDestroy delete it,
            // so a new session regenerates the stencil even when the fields compare equal.
            File(filesDir, "cached_stencil.png").exists()
        } else {
            // With changed parameters the old stencil file is removed, so it cannot be reused for
            // other parameters.
            FileUtils.deleteFiles(this, arrayOf("cached_stencil.png"))
            false
        }

        // Stays an empty string when no image path could be resolved; the request then fails to load.
        var stencilSource: Any = ""
        if (!isCached) {
            // A saved copy of the original bitmap takes priority over resolving the URI.
            val imagePath = if (File(filesDir, "cached_original_bitmap.png").exists()) {
                File(filesDir, "cached_original_bitmap.png").takeIf { it.exists() }?.absolutePath ?: ""
            } else {
                // Resolve the file path of the picked image
                val projection = arrayOf("_data")
                // Media document ids look like image:42, and the part after the colon is looked up
                // in MediaStore by _id. One fixed photos provider authority uses the URI text
                // itself as the path; any other document authority gives an empty path.
                if (DocumentsContract.isDocumentUri(this, uri)) {
                    val documentId = DocumentsContract.getDocumentId(uri)
                    when (uri.authority) {
                        "com.google.android.apps.photos.contentprovider" -> uri.toString()
                        "com.android.providers.media.documents" -> {
                            val selectionArgs = arrayOf(documentId.split(":")[1])
                            contentResolver.query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                projection, "_id=?", selectionArgs, null
                            )?.use { cursor ->
                                val columnIndex = cursor.getColumnIndexOrThrow("_data")
                                if (cursor.moveToFirst()) cursor.getString(columnIndex) else ""
                            } ?: ""
                        }
                        else -> ""
                    }
                } else {
                    // Plain content URIs are queried directly for the _data column. An empty
                    // cursor gives an empty path; a null cursor also shows an Invalid URI toast.
                    contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                        val columnIndex = cursor.getColumnIndexOrThrow("_data")
                        if (cursor.moveToFirst()) cursor.getString(columnIndex) else ""
                    } ?: run {
                        Toast.makeText(this, "Invalid URI", Toast.LENGTH_LONG).show()
                        ""
                    }
                }
            }

            // With a blank path, createStencil is never called and stencilSource stays empty.
            if (imagePath.isNotBlank()) {
                // Stencil creation runs on the Default dispatcher, off the main thread; the rest
                // of this method runs on the dispatcher it was launched on.
                stencilSource = withContext(Dispatchers.Default) {
                    createStencil(imagePath, stencilParams, this@TraceImageActivity)
                }
            }
        } else {
            stencilSource = File(filesDir, "cached_stencil.png").takeIf { it.exists() }?.absolutePath ?: ""
        }

        // Loaded through Coil; ImageLoadCallback also receives the four parameters computed here.
        val request = ImageRequest.Builder(this)
            .data(File(stencilSource.toString()))
            .target(ImageLoadCallback(binding, this, binding, binding, stencilX, stencilY, stencilDensity, thickness))
            .build()

        Coil.imageLoader(this).enqueue(request)
    }

    fun showDialog(
        message: String,
        isCancelable: Boolean,
        dialogType: Int,
        positiveButtonLabel: String,
        negativeButtonLabel: String = "",
        onResult: ((MessageDialog) -> Unit)? = null
    ) {
        // Only one message dialog is kept: any fragment tagged dialog is removed in a transaction,
        // committed after the new dialog is shown under the same tag. dialogType becomes the icon
        // type: 2 for the stencil notice, 4 for the lock notice, 1 for the permission denial.
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.findFragmentByTag("dialog")?.let { existing ->
            transaction.remove(existing)
        }
        val dialog = MessageDialog(this, message, isCancelable, positiveButtonLabel, negativeButtonLabel)
        dialog.iconType = dialogType
        dialog.listener = DialogButtonHandler(onResult, 4, null)
        dialog.show(supportFragmentManager, "dialog")
        transaction.commit()
    }

    fun showInputDialog(title: String, message: String, inputId: Int) {
        // Stored before showing, so it records which value the dialog was opened for.
        pendingInputAction = inputId
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.findFragmentByTag("dialog")?.let { existing ->
            transaction.remove(existing)
        }
        val inputDialog = TextInputDialog(this, this, title, message)
        inputDialog.hostActivity = this
        // Showing with a transaction commits it, including the removal of any previous dialog.
        inputDialog.show(transaction, "dialog")
    }

}
