// Adapter: Material Slider.OnSliderTouchListener under its R8 name (a = onStartTrackingTouch, b = onStopTrackingTouch).
package r3;

import com.google.android.material.slider.Slider;

public interface a_2 extends Slider.OnSliderTouchListener {
    void a(Slider slider);

    void b(Slider slider);

    @Override
    default void onStartTrackingTouch(Slider slider) {
        a(slider);
    }

    @Override
    default void onStopTrackingTouch(Slider slider) {
        b(slider);
    }
}
