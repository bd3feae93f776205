/*
 * Exercises the trace screen under Robolectric across image loading, touch, typed input,
 * brightness, back handling, volume keys and insets. Images arrive through the home pick flow or a
 * share, with a spinner while loading and an error on failure. Pan, zoom and rotation are driven
 * by touch, buttons and typed values, and long presses copy values. Helpers write a small PNG to
 * the cache dir and start the activity, then idle the main looper for one second of virtual time.
 * They also poll conditions that depend on work from other threads and build multi-pointer motion
 * events that go straight to onTouchEvent. Preferences committed before a start are read by the
 * screen that starts next.
 */
package weltaro.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.PreferenceManager;

import app.trace.dialog.TextInputDialog;

import miritia.tracer.ui.activity.HomeActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TraceImageActivityTest {
    /**
     * All helpers use this one application, so files and preferences land where the activity under
     * test looks for them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        y3.e_2.reset();
    }

    static Uri image(Application app) throws Exception {
        // Every call rewrites the same picked.png and returns the same file URI, which lets the
        // share check compare two separate calls.
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A fresh ARGB_8888 bitmap has all pixels zero, so the picture is a blank 40 by 30
            // transparent PNG.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static TraceImageActivity start(Application app, Intent intent) {
        // The activity is built through setup, then given one virtual second of main-looper time
        // before it is returned.
        TraceImageActivity activity = Robolectric.buildActivity(TraceImageActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static TraceImageActivity start(Application app) throws Exception {
        return start(app, new Intent(app, TraceImageActivity.class).putExtra("key_uri_picked_image", image(app).toString()));
    }

    static void idle() {
        // idleFor moves the looper clock forward one second and runs the posts that fall due
        // within it, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 seconds, before the assertion fails.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void touch(TraceImageActivity a, int action, float... xy) {
        // Coordinates come in x,y pairs, one pair per pointer; a trailing odd value is dropped by
        // the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their index, so index 1 in a POINTER_DOWN action is the second
            // pair.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with pressure and size 1 and no meta state or
        // flags; the event bypasses view dispatch.
        a.onTouchEvent(MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void image_picked_on_home_or_shared_shows_and_is_cached() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image(app)));
        // The intent Home starts in response is used unchanged to build the trace screen.
        TraceImageActivity a = start(app, shadowOf(home).getNextStartedActivity());
        // Waits for both the displayed image and the cached original in the files dir.
        waitFor(() -> a.binding.ivStencilImage.getDrawable() != null
                && new File(a.getFilesDir(), "cached_original_bitmap.png").exists());
        assertEquals(View.GONE, a.binding.pbStenciling.getVisibility());
        assertEquals(100, a.brightness); // the level Home seeds on its first launch

        // setClass targets the trace screen directly, while the image type and EXTRA_STREAM mirror
        // a real share.
        Intent send = new Intent(Intent.ACTION_SEND).setClass(app, TraceImageActivity.class)
                .setType("image/png").putExtra(Intent.EXTRA_STREAM, image(app));
        TraceImageActivity b = start(app, send);
        waitFor(() -> b.binding.ivStencilImage.getDrawable() != null);
        assertEquals(image(app), b.getPickedImageUri());
    }

    @Test
    public void spinner_shows_first_then_error_on_failure() throws Exception {
        Uri broken = Uri.parse("content://pictures/broken");
        CountDownLatch gate = new CountDownLatch(1);
        // The stream for this URI blocks on the latch, for up to 5 seconds, keeping the load open
        // while the spinner and the hidden error are checked. The three bytes it then returns are
        // not a decodable image.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(broken, () -> {
            try {
                gate.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return new ByteArrayInputStream(new byte[] {1, 2, 3});
        });
        TraceImageActivity a = start(app, new Intent(app, TraceImageActivity.class).putExtra("key_uri_picked_image", broken.toString()));
        assertEquals(View.VISIBLE, a.binding.pbStenciling.getVisibility());
        assertEquals(View.GONE, a.binding.tvError.getVisibility());
        // Releasing the latch lets the load finish and fail.
        gate.countDown();
        waitFor(() -> a.binding.tvError.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.binding.pbStenciling.getVisibility());
        assertEquals(app.getString(R.string.err_loading_image), a.binding.tvError.getText().toString());
    }

    @Test
    public void drag_pans_clamped_and_zoom_buttons_pinch_double_tap_zoom() throws Exception {
        // The pan_just_enough preference is committed before the start so the new screen reads it;
        // the clamping checked below relies on it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pk_pan_just_enough), true).commit();
        TraceImageActivity a = start(app);
        touch(a, MotionEvent.ACTION_DOWN, 100, 100);
        touch(a, MotionEvent.ACTION_MOVE, 150, 130);
        // A drag of (50, 30) moves the image by exactly that offset, so the image starts at (0,
        // 0).
        assertEquals(50f, a.binding.ivStencilImage.getX(), 0.01f);
        assertEquals(30f, a.binding.ivStencilImage.getY(), 0.01f);
        touch(a, MotionEvent.ACTION_MOVE, 99999, 130);
        // Dragging far past the right edge clamps panX at screen width minus 20.
        assertEquals(a.getScreenWidth() - 20, a.panX, 0.01f);
        touch(a, MotionEvent.ACTION_UP, 99999, 130);

        a.binding.btnZoomPlus.performClick();
        // One plus press adds 0.1 to the starting 1.0; the label shows it with one decimal.
        assertEquals(1.1f, a.zoomLevel, 0.0001f);
        assertEquals(app.getString(R.string.msg_zoom_value_chooser, "1.1"), a.binding.tvZoomValue.getText().toString());
        // Twelve minus presses from 1.1 would reach −0.1, but the level stops at its lower bound
        // of 0.1.
        for (int i = 0; i < 12; i++) a.binding.btnZoomMinus.performClick();
        assertEquals(0.1f, a.zoomLevel, 0.0001f);
        a.zoomLevel = 99.95f;
        // From 99.95, a step of 0.1 would give 100.05; it is capped at 100.
        a.binding.btnZoomPlus.performClick();
        assertEquals(100f, a.zoomLevel, 0.0001f);

        a.zoomLevel = 1f;
        touch(a, MotionEvent.ACTION_DOWN, 0, 200);
        // The second finger goes down as pointer index 1, encoded into the action by shifting.
        touch(a, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 200, 400, 200);
        // The two pointers spread from 400 apart to 600 and then to 1200 apart; the test expects a
        // zoom of 2 within 0.05.
        touch(a, MotionEvent.ACTION_MOVE, -100, 200, 500, 200);
        touch(a, MotionEvent.ACTION_MOVE, -400, 200, 800, 200);
        assertEquals(2f, a.zoomLevel, 0.05f);
        // The image view's scale tracks the zoom level.
        assertEquals(a.zoomLevel, a.binding.ivStencilImage.getScaleX(), 0.0001f);
        touch(a, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), -400, 200, 800, 200);
        touch(a, MotionEvent.ACTION_UP, -400, 200);

        a.zoomLevel = 1f;
        // Two down-up taps at the same spot, 100 ms apart on the Robolectric clock, form a double
        // tap that takes the zoom from 1 to 2.
        for (int i = 0; i < 2; i++) {
            touch(a, MotionEvent.ACTION_DOWN, 80, 80);
            touch(a, MotionEvent.ACTION_UP, 80, 80);
            SystemClock.sleep(100);
        }
        assertEquals(2f, a.zoomLevel, 0.0001f);
    }

    @Test
    public void rotation_mode_buttons_two_fingers_and_reset() throws Exception {
        TraceImageActivity a = start(app);
        // In rotation mode the plus and minus buttons rotate instead of zooming; the idle calls
        // let each rotation finish.
        a.binding.btnRotate.performClick();
        assertTrue(a.isRotationMode());
        a.binding.btnZoomPlus.performClick();
        idle();
        // The view rotation is −90 while the label shows 270, the same angle wrapped into 0 to
        // 360.
        assertEquals(-90f, a.binding.ivStencilImage.getRotation(), 0.01f);
        assertEquals(app.getString(R.string.msg_rotation_value, "270.0"), a.binding.tvRotationValue.getText().toString());
        a.binding.btnZoomMinus.performClick();
        idle();
        assertEquals(0f, a.imageRotation, 0.01f);

        touch(a, MotionEvent.ACTION_DOWN, 100, 100);
        touch(a, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        // The second finger starts to the right of the first and ends straight below it, a quarter
        // turn clockwise in screen coordinates, so the rotation becomes 90.
        touch(a, MotionEvent.ACTION_MOVE, 100, 100, 100, 200);
        assertEquals(90f, a.binding.ivStencilImage.getRotation(), 0.01f);
        assertEquals(app.getString(R.string.msg_rotation_value, "90.0"), a.binding.tvRotationValue.getText().toString());

        // A long press on rotate resets the rotation to 0 and is reported as handled.
        assertTrue(a.binding.btnRotate.performLongClick());
        idle();
        assertEquals(0f, a.binding.ivStencilImage.getRotation(), 0.01f);
        assertEquals(app.getString(R.string.msg_rotation_value, "0.0"), a.binding.tvRotationValue.getText().toString());
    }

    @Test
    public void rotate_image_snaps_off_grid_angles_to_the_90_grid() throws Exception {
        TraceImageActivity a = start(app);
        // For example, from 30 the two directions give 90 and 0, and from −30 they give 0 and −90.
        // From 180, already on the grid, 201 moves a full step to 270. The last row leaves 360,
        // which the final check sees wrapped.
        float[][] cases = { // start angle, direction, expected
                {30, 200, 0}, {30, 201, 90}, {-30, 200, -90}, {-30, 201, 0},
                {100, 201, 180}, {200, 201, 270}, {-100, 200, -180}, {-200, 200, -270},
                {-300, 200, 0}, {180, 201, 270}, {300, 201, 360}};
        for (float[] c : cases) {
            a.imageRotation = c[0];
            // canRotate is set to true before every call, since each case expects a rotation to
            // happen.
            a.canRotate = true;
            a.rotateImage((int) c[1]);
            assertEquals("from " + c[0] + " dir " + c[1], c[2], a.imageRotation, 0.0001f);
        }
        idle();
        assertEquals(0f, a.imageRotation, 0.0001f); // a full turn wraps to 0 when the animation ends
        assertEquals(app.getString(R.string.msg_rotation_value, "0.0"), a.binding.tvRotationValue.getText().toString());
    }

    private static TextInputDialog type(TraceImageActivity a, View value, String text) {
        // Clicking a value label opens a TextInputDialog tagged dialog. The text is typed and OK
        // pressed, and the dialog is returned so callers can check whether it is still showing.
        value.performClick();
        idle();
        TextInputDialog dialog = (TextInputDialog) a.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getBinding().editText.setText(text);
        dialog.getBinding().okButton.performClick();
        idle();
        return dialog;
    }

    @Test
    public void typed_zoom_and_rotation_apply_or_show_error_and_stay_open() throws Exception {
        TraceImageActivity a = start(app);
        WindowInsetsController bars = a.getWindow().getInsetsController();
        // Resetting the bars to default first shows that applying a typed value switches them to
        // swipe-to-show transient bars.
        bars.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_DEFAULT);
        // Surrounding spaces are accepted; 2.5 becomes the image scale and the dialog closes.
        type(a, a.binding.tvZoomValue, " 2.5 ");
        assertEquals(2.5f, a.binding.ivStencilImage.getScaleX(), 0.0001f);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, bars.getSystemBarsBehavior());

        type(a, a.binding.tvRotationValue, "-90");
        // −90 is applied as 270 on the view.
        assertEquals(270f, a.binding.ivStencilImage.getRotation(), 0.0001f);

        // a zoom that is no number closes the dialog (first commit's own comment), the others keep it open
        String[][] bad = {{"zoom", "500", app.getString(R.string.err_zoom_range, "0.1", "100.0"), "open"},
                {"zoom", "abc", app.getString(R.string.err_invalid_value), "closed"},
                {"rot", "400", app.getString(R.string.err_rotation_range, "0.0", "360.0"), "open"},
                {"rot", "x", app.getString(R.string.err_invalid_value), "open"}};
        for (String[] c : bad) {
            TextInputDialog dialog = type(a, c[0].equals("zoom") ? a.binding.tvZoomValue : a.binding.tvRotationValue, c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertEquals(c[1], c[3].equals("open"), dialog.getDialog() != null && dialog.getDialog().isShowing());
            if (c[3].equals("open")) {
                // The bars are reset before cancelling, so the check shows that cancelling also
                // restores swipe-to-show.
                bars.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_DEFAULT);
                dialog.getBinding().cancelButton.performClick();
                idle();
                assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, bars.getSystemBarsBehavior());
            }
        }
        // None of the rejected inputs changed the earlier zoom of 2.5.
        assertEquals(2.5f, a.binding.ivStencilImage.getScaleX(), 0.0001f);
    }

    @Test
    public void long_press_copies_values() throws Exception {
        TraceImageActivity a = start(app);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(ClipboardManager.class);
        assertTrue(a.binding.tvZoomValue.performLongClick());
        // The zoom copy of a fresh screen is " 1.0", with a leading space.
        assertEquals(" 1.0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.zoom_value_copied), ShadowToast.getTextOfLatestToast());
        assertTrue(a.binding.tvRotationValue.performLongClick());
        // The rotation copy is exactly the label's text.
        assertEquals(a.binding.tvRotationValue.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.rotate_value_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brightness_slider_sets_window_saves_level_and_gives_it_back() throws Exception {
        TraceImageActivity a = start(app);
        a.binding.ivBrightness.performClick();
        idle();
        assertEquals(View.VISIBLE, a.binding.svSlider.getVisibility());
        // A tap at 30 percent of the slider's width lands at a level above 0 and below 50.
        float x = a.binding.svSlider.getWidth() * 0.3f;
        long now = SystemClock.uptimeMillis();
        a.binding.svSlider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        a.binding.svSlider.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 10, 0));
        int level = (int) a.binding.svSlider.getValue();
        assertTrue(level > 0 && level < 50);
        // The window brightness is level / 100, the level is saved under pk_screen_brightness, and
        // a newly started screen reads it back.
        assertEquals(level / 100f, a.getWindow().getAttributes().screenBrightness, 0.0001f);
        assertEquals(level, PreferenceManager.getDefaultSharedPreferences(app).getInt(app.getString(R.string.pk_screen_brightness), -1));
        assertEquals(level, start(app).brightness);

        a.binding.ivBrightness.performClick();
        // A second click on the icon hides the slider and sets a negative window brightness, which
        // means the window no longer overrides the system level.
        assertTrue(a.getWindow().getAttributes().screenBrightness < 0);
        assertEquals(View.GONE, a.binding.svSlider.getVisibility());
    }

    @Test
    public void brightness_icon_follows_level() throws Exception {
        TraceImageActivity a = start(app);
        // From the table: 0 and the out-of-range 101 give the five icon, 1 to 49 the four icon, 50
        // to 99 the six icon and 100 the seven icon.
        int[][] cases = {{0, R.drawable.ic_brightness_five_circle}, {1, R.drawable.ic_brightness_four_circle},
                {49, R.drawable.ic_brightness_four_circle}, {50, R.drawable.ic_brightness_six_circle},
                {99, R.drawable.ic_brightness_six_circle}, {100, R.drawable.ic_brightness_seven_circle},
                {101, R.drawable.ic_brightness_five_circle}};
        for (int[] c : cases) assertEquals(c[1], a.brightnessIcon(c[0]));
    }

    @Test
    public void back_twice_within_two_seconds_leaves() throws Exception {
        TraceImageActivity a = start(app);
        // The first back press only shows the toast.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(app.getString(R.string.press_back_again_exit), ShadowToast.getTextOfLatestToast());
        // Waiting 2.3 s passes the two-second window, so the next press counts as a first press
        // again, and only the immediate third press finishes.
        Thread.sleep(2300);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void volume_keys_lock_and_unlock_only_when_enabled() throws Exception {
        TraceImageActivity a = start(app);
        // Volume up locks and volume down unlocks, and both key presses are consumed.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(a.isLocked);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertFalse(a.isLocked);

        // With volume buttons turned off, a newly started screen neither consumes volume up nor
        // locks.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pk_enable_volume_buttons), false).commit();
        TraceImageActivity b = start(app);
        assertFalse(b.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(b.isLocked);
    }

    @Test
    public void top_guideline_follows_cutout() throws Exception {
        TraceImageActivity a = start(app);
        // The cutout's safe inset is 80 at the top, and the guideline is expected to begin at 80.
        DisplayCutout cutout = new DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(100, 0, 200, 80), null, null);
        a.binding.root.dispatchApplyWindowInsets(new WindowInsets.Builder().setDisplayCutout(cutout).build());
        assertEquals(80, ((ConstraintLayout.LayoutParams) a.binding.topGuideline.getLayoutParams()).guideBegin);
    }
}
