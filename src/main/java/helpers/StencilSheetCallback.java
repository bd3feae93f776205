/*
 * Keeps the stencil sheet's toggle icon in step with the sheet: it turns 180 degrees when the
 * sheet is expanded and back to 0 when it is collapsed.
 */
package helpers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import databinding.StencilOptionsBinding;
import weltaro.trace.TraceImageActivity;

/** Turns the stencil sheet's toggle button to match the expanded or collapsed sheet. */
public final class StencilSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final StencilOptionsBinding binding;

    public StencilSheetCallback(StencilOptionsBinding binding, TraceImageActivity activity) {
        this.binding = binding;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // All other states, such as dragging, settling or hidden, leave the rotation as it was.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            binding.ibStencilVisibility.setRotation(180f);
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            binding.ibStencilVisibility.setRotation(0f);
        }
    }

    /**
     * The icon does not follow the drag; it changes only once the sheet settles.
     */
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
