/*
 * Inflates activity_trace_image and looks up each view once, keeping them as final fields for the
 * trace screen. The stencil options sheet's views are found by StencilOptionsBinding from the same
 * root, so both bindings refer to the one inflated tree. Instances come only from inflate, because
 * the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import weltaro.trace.R;

/** View binding of activity_trace_image. */
public final class ActivityTraceImageBinding {
    public final ConstraintLayout root;
    public final Guideline topGuideline;
    public final ImageView ivStencilImage;
    public final ProgressBar pbStenciling;
    public final MaterialTextView tvError;
    public final MaterialTextView tvZoomValue;
    public final MaterialTextView tvRotationValue;
    public final TextView ibResetRotation;
    public final Slider svSlider;
    public final FloatingActionButton btnLock;
    public final FloatingActionButton btnZoomPlus;
    public final FloatingActionButton btnZoomMinus;
    public final FloatingActionButton btnRotate;
    public final FloatingActionButton ivBrightness;
    public final FloatingActionButton btnStencil;
    public final LinearProgressIndicator lpiStenciling;
    public final ImageButton ivStencilBusy;
    public final StencilOptionsBinding stencilOptions;

    /**
     * Every view is found here, once, so later code reads fields instead of searching the tree
     * again.
     */
    private ActivityTraceImageBinding(ConstraintLayout root) {
        this.root = root;
        // Each lookup searches the whole inflated tree, nested views included. An id missing from
        // the layout leaves its field null, and a view of a different type fails at the assignment
        // with ClassCastException.
        topGuideline = root.findViewById(R.id.top_guideline);
        ivStencilImage = root.findViewById(R.id.iv_trace_image);
        pbStenciling = root.findViewById(R.id.pb_loading);
        tvError = root.findViewById(R.id.tv_error);
        tvZoomValue = root.findViewById(R.id.zoom_value);
        tvRotationValue = root.findViewById(R.id.rotation_value);
        // ibResetRotation is typed as a TextView and found by the tv_rotation_info id.
        ibResetRotation = root.findViewById(R.id.tv_rotation_info);
        svSlider = root.findViewById(R.id.sl_screen_brightness);
        btnLock = root.findViewById(R.id.btn_lock);
        btnZoomPlus = root.findViewById(R.id.btn_zoom_plus);
        btnZoomMinus = root.findViewById(R.id.btn_zoom_minus);
        btnRotate = root.findViewById(R.id.btn_rotate);
        // ivBrightness is a FloatingActionButton found by the btn_zoom id. When editing the
        // layout, follow the id rather than the field name.
        ivBrightness = root.findViewById(R.id.btn_zoom);
        btnStencil = root.findViewById(R.id.btn_stencil);
        // lpiStenciling and ivStencilBusy are found by the lpi_update and btn_app_update ids.
        lpiStenciling = root.findViewById(R.id.lpi_update);
        ivStencilBusy = root.findViewById(R.id.btn_app_update);
        // Built from the same root, so the sheet's ids must exist somewhere in this layout.
        stencilOptions = new StencilOptionsBinding(root);
    }

    public static ActivityTraceImageBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller must set root as the
        // content view. The layout's top element must be a ConstraintLayout or the cast throws.
        return new ActivityTraceImageBinding((ConstraintLayout) inflater.inflate(R.layout.activity_trace_image, null, false));
    }
}
