package app.trace.ui;

import weltaro.trace.TraceImageActivity;

import com.google.android.material.slider.Slider;

import tracebinding.TraceImageBinding;

public final class BrightnessSliderListener implements r3.a_2 {

    public final TraceImageBinding binding;

    public final TraceImageActivity activity;

    public BrightnessSliderListener(TraceImageActivity activity, TraceImageBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void a(r3.e_2 slider) {
        // Rotation is allowed again once the slider is touched and blocked again when it is
        // released.
        this.activity.isRotationAllowed = true;
    }

    @Override
    public final void b(r3.e_2 slider) {
        TraceImageActivity activity = this.activity;
        activity.isRotationAllowed = false;
        // The value is truncated to an int before it is stored, so fractional slider steps are
        // lost.
        activity.brightness = (int) ((Slider) slider).getValue();
        String string = activity.getString(2131886361);
        p5.g_2.d(string, "getString(R.string.pref_key_brightness_value)");
        activity.putPreference(activity.brightness, string);
        this.binding.ivBrightness.setImageResource(2131230925);
    }
}
