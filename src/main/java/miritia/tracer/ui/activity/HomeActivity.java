/*
 * Runs the home screen: onCreate checks and binds the layout views, starts an app update check,
 * seeds default preferences on first launch and wires the about, settings and update buttons to
 * HomeClickListener instances. Results from the image picker and the intent-sender launcher, and
 * the billingClient.c callback made in onResume, arrive at HomeCallbackListener instances told
 * apart by an integer mode. onResume clears the picker guard and re-runs the update check, and
 * onDestroy releases billingClient and unregisters flexibleUpdateListener. b() lazily builds a
 * W4.b_2 for this activity under lock.
 */
package miritia.tracer.ui.activity;

import miritia.tracer.R;

import callbacks.CallbackAdapter;

import P5.l_2;

import Q2.i_2;
import Q2.p_2;

import Q3.o_2;

import Y4.b_2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.TooltipCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.trace.ui.FlexibleUpdateListener;
import app.trace.ui.UpdateCheckCallback;

import com.google.android.gms.ads.AdView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import donate.billing.BaseActivity;
import donate.billing.HomeCallbackListener;
import donate.billing.HomeClickListener;

import y3.e_2;

/**
 * Home page of the App
 */
public final class HomeActivity extends BaseActivity implements b_2 {

    public final String tag = HomeActivity.class.getSimpleName();

    /**
     * Volatile for the double-checked creation in b().
     */
    public volatile W4.b_2 componentManager;

    public final Object lock = new Object();
    public boolean initialized = false;
    /**
     * Mode passed to the image picker's HomeCallbackListener; the intent-sender launcher uses 1
     * and the billing callback in onResume uses 2.
     */
    public static final int NO_RESULT = 0;

    public y3.a_2 appUpdateInfo;

    /**
     * Not assigned in this class, yet onCreate reads it, so it must be non-null before onCreate
     * reaches the first-launch check.
     */
    public SharedPreferences pref;
    public e_2 appUpdateManager;
    public FlexibleUpdateListener flexibleUpdateListener;

    public o_2 binding;

    /**
     * Not assigned in this class; onResume and onDestroy call it without a null check, so it must
     * be set before the activity resumes.
     */
    public G1.b_2 billingClient;

    /**
     * pickingImage blocks a second picker launch until onResume clears it.
     */
    public boolean pickingImage, flag;
    public Integer updateType;

    /**
     * Launches the Image Picker with only Images so that the
     * user can pick an image from the gallery
     *
     * @param view view that has been clicked
     */
    public final void onTapAnywhere(final View view) {
        // The picker is launched only once until the activity is resumed again
        if (!pickingImage) {
            final Intent intent = new Intent(
                     Intent.ACTION_PICK, android.provider.MediaStore
                    .Images.Media.EXTERNAL_CONTENT_URI);

            intent.setType("image/*");

            // Wrapped in a chooser; the result comes back through pickImageLauncher to its
            // HomeCallbackListener.
            pickImageLauncher.launch(
                    Intent.createChooser(intent, getString(R.string.pick_image))
            );

            // Set after launching so further taps do nothing while the picker is open.
            pickingImage = true;
        }
    }

    /**
     * Registered in a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new HomeCallbackListener(this, NO_RESULT));

    /**
     * The result of an IntentSenderRequest launched through this goes to HomeCallbackListener mode
     * 1.
     */
    public final ActivityResultLauncher<IntentSenderRequest> updateLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(),
            new HomeCallbackListener(this, 1));

    public HomeActivity() {
        // The listener runs once a context is attached, which happens inside super.onCreate, so
        // its work precedes the rest of onCreate.
        addOnContextAvailableListener(new HomeFieldInjector(this));
    }

    @Override
    public final Object b() {

        // Unlocked check first, then a second one under lock, so concurrent callers create only
        // one W4.b_2.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new W4.b_2(this);
                }
            }
        }

        return componentManager.b();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View view = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        // id of the view that is reported when it is missing from the layout
        int missingId = R.id.ad_view;
        // missingId is advanced before each lookup so the exception at the end names the first
        // view not found.
        final AdView adView = ViewBindings.findChildViewById(view, R.id.ad_view);
        if (adView != null) {
            missingId = R.id.btn_about;
            final ImageButton aboutButton = ViewBindings.findChildViewById(view, R.id.btn_about);
            if (aboutButton != null) {
                missingId = R.id.btn_settings;
                final ImageButton settingsButton = ViewBindings.findChildViewById(view, R.id.btn_settings);
                if (settingsButton != null) {
                    missingId = R.id.btn_update;
                    final ImageButton updateButton = ViewBindings.findChildViewById(view, R.id.btn_update);
                    if (updateButton != null) {
                        missingId = R.id.iv_pick;
                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_pick) != null) {
                            missingId = R.id.tv_pick;
                            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_pick) != null) {
                                missingId = R.id.update_progress;
                                final LinearProgressIndicator progressIndicator =
                                        ViewBindings.findChildViewById(view, R.id.update_progress);
                                if (progressIndicator != null) {
                                    // Root must be a ConstraintLayout or this cast throws
                                    // ClassCastException.
                                    final ConstraintLayout layout = (ConstraintLayout) view;
                                    // In o_2, a holds the root, c the ad view, d, e and f the
                                    // about, settings and update buttons, and b the progress
                                    // indicator.
                                    final o_2 homeBinding = new o_2();
                                    homeBinding.a = layout;
                                    homeBinding.c = adView;
                                    homeBinding.d = aboutButton;
                                    homeBinding.e = settingsButton;
                                    homeBinding.f = updateButton;
                                    homeBinding.b = progressIndicator;
                                    binding = homeBinding;
                                    setContentView(layout);

                                    appUpdateManager = l_2.l(this);
                                    p5.g_2.d(appUpdateManager, "create(this)");
                                    // The p_2 task from appUpdateManager.b() gets an
                                    // UpdateCheckCallback in mode 3, wrapped in a CallbackAdapter
                                    // of kind 16 and registered with i_2.a.
                                    p_2 appUpdateInfoTask = appUpdateManager.b();

                                    final CallbackAdapter updateCheckListener = new CallbackAdapter(
                                            new UpdateCheckCallback(this,
                                                    3,
                                                    appUpdateManager), 16);
                                    appUpdateInfoTask.b(i_2.a, updateCheckListener);

                                    // Kept in a field so onDestroy can pass the same instance to
                                    // appUpdateManager.d.
                                    flexibleUpdateListener = new FlexibleUpdateListener(this, 1);

                                    // The key defaults to true when absent, so on first run the
                                    // block writes volume buttons on, brightness 100 and
                                    // back-press unlock off, then sets the key to false so later
                                    // launches skip it.
                                    if (pref.getBoolean(getString(R.string.pref_key_first_launch), true)) {
                                        final SharedPreferences.Editor editor = pref.edit();
                                        editor.putBoolean(getString(R.string.pk_enable_volume_buttons), true);
                                        editor.putInt(getString(R.string.pk_screen_brightness), 100);
                                        editor.putBoolean(getString(R.string.pk_back_press_unlock), false);
                                        editor.putBoolean(getString(R.string.pref_key_first_launch), false);
                                        editor.apply();
                                    }

                                    // The about and settings buttons get their labels as tooltip
                                    // text.
                                    final String aboutDescription = getString(R.string.about);
                                    final View aboutView = (ImageButton) binding.d;
                                    TooltipCompat.setTooltipText(aboutView, aboutDescription);
                                    final String settingsDescription = getString(R.string.settings);
                                    final View settingsView = (ImageButton) binding.e;
                                    TooltipCompat.setTooltipText(settingsView, settingsDescription);

                                    // Modes 0, 1 and 2 let one HomeClickListener class tell the
                                    // about, settings and update buttons apart.
                                    aboutView
                                            .setOnClickListener(new HomeClickListener(this, 0));
                                    settingsView
                                            .setOnClickListener(new HomeClickListener(this, 1));
                                    ((ImageButton) this.binding.f)
                                            .setOnClickListener(new HomeClickListener(this, 2));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {

        super.onResume();

        // Returning from the picker resumes the activity, so the guard is cleared here and taps
        // launch the picker again.
        pickingImage = false;

        // Queries the purchases when the billing client is ready
        if (this.billingClient.b()) {
            billingClient.c(new HomeCallbackListener(this, 2));
        }

        // checks if any updates are available when returning to the activity
        final p_2 updateTask = appUpdateManager.b();
        // Same task-and-listener pattern as in onCreate, but with ResumeUpdateCheck and
        // CallbackAdapter kind 17.
        final CallbackAdapter updateCheckListener = new CallbackAdapter(new ResumeUpdateCheck(this), 17);
        updateTask.b(i_2.a, updateCheckListener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Release the Billing client resources
        this.billingClient.a();

        // Deregistering the flexible update listener
        appUpdateManager.d(flexibleUpdateListener);
        Log.d(tag, "onDestroy()");
    }
}
