/*
 * Slider touch listener for screen brightness. a() marks the brightness icon as shown when a touch
 * starts. On release, b() hides the icon, stores the slider value as the activity's brightness and
 * saves it under a preference key.
 */
package app.trace.ui;

import weltaro.trace.R;

import weltaro.trace.TraceImageActivity;

import com.google.android.material.slider.Slider;

import databinding.ActivityTraceImageBinding;

public final class BrightnessSliderListener implements r3.a_2 {

    public final ActivityTraceImageBinding binding;

    public final TraceImageActivity activity;

    public BrightnessSliderListener(TraceImageActivity activity, ActivityTraceImageBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void a(Slider slider) {
        // The brightness icon follows the slider while it is touched and stops when it is
        // released.
        this.activity.showBrightnessIcon = true;
    }

    @Override
    public final void b(Slider slider) {
        TraceImageActivity activity = this.activity;
        activity.showBrightnessIcon = false;
        // The float slider value is truncated toward zero, so 42.9 is stored as 42.
        activity.brightness = (int) ((Slider) slider).getValue();
        String string = activity.getString(R.string.pk_screen_brightness);
        p5.g_2.d(string, "getString(R.string.pref_key_brightness_value)");
        activity.putPreference(activity.brightness, string);
        // After each saved change the brightness icon switches to the undo drawable.
        this.binding.ivBrightness.setImageResource(R.drawable.ic_undo);
    }
}
