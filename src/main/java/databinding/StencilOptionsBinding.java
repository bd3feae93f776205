/*
 * Finds the stencil options sheet's container, its visibility toggle and four sliders by id under
 * a given root, and keeps them as final fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.material.slider.Slider;

import weltaro.trace.R;

/** View binding of the stencil options bottom sheet in activity_trace_image. */
public final class StencilOptionsBinding {
    public final LinearLayout llBottomSheet;
    public final ImageButton ibStencilVisibility;
    public final Slider slBrightnessRed;
    public final Slider slBrightnessGreen;
    public final Slider slBrightnessBlue;
    public final Slider slBrightness;

    /**
     * root may be any ancestor of the sheet; ActivityTraceImageBinding passes the activity's whole
     * root, and a missing id leaves its field null.
     */
    public StencilOptionsBinding(View root) {
        llBottomSheet = root.findViewById(R.id.ll_bottom_sheet);
        ibStencilVisibility = root.findViewById(R.id.ib_stencil_visibility);
        // The three colour-named sliders and slBrightness are found by the sl_canny_low,
        // sl_canny_high, sl_density and sl_thickness ids.
        slBrightnessRed = root.findViewById(R.id.sl_canny_low);
        slBrightnessGreen = root.findViewById(R.id.sl_canny_high);
        slBrightnessBlue = root.findViewById(R.id.sl_density);
        slBrightness = root.findViewById(R.id.sl_thickness);
    }
}
