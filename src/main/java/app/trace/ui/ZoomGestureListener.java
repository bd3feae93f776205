/*
 * Double-tap handler that toggles the stencil zoom when the activity is not locked. If the zoom is
 * away from 1, it resets zoom and pan and applies them with true. If the zoom is exactly 1, it
 * zooms to 2, shows the zoom value text and applies with false. The system UI is hidden after
 * every double tap, locked or not, and the event is always reported as handled.
 */
package app.trace.ui;

import weltaro.trace.R;

import android.view.GestureDetector;
import android.view.MotionEvent;

import weltaro.trace.TraceImageActivity;

import com.google.android.material.textview.MaterialTextView;

import databinding.ActivityTraceImageBinding;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final TraceImageActivity activity;

    public ZoomGestureListener(TraceImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        p5.g_2.e(motionEvent, "e");
        TraceImageActivity activity = this.activity;
        if (!activity.isLocked) {
            float zoom = activity.zoomLevel;
            // Any level other than exactly 1.0 counts as zoomed, so both 1.5 and 0.8 reset to 1.
            if (zoom > 1.0F || zoom < 1.0F) {
                activity.lastTouchX = 0.0F;
                activity.lastTouchY = 0.0F;
                activity.panX = 0.0F;
                activity.panY = 0.0F;
                activity.activePointerId = -1;
                activity.zoomLevel = 1.0F;
                activity.applyZoomAndPan(true);
            } else {
                // When zooming in, the first pointer of the tap becomes the active pointer.
                activity.activePointerId = motionEvent.getPointerId(0);
                activity.zoomLevel = 2.0F;
                // The clamp works on constants: min(2, 10) is 2 and max(0.1, 2) is 2, so zoomLevel
                // stays 2.
                activity.zoomLevel = Math.max(0.1F, Math.min(2.0F, 10.0F));
                ActivityTraceImageBinding binding = activity.binding;
                if (binding == null) {
                    p5.g_2.i("binding");
                    throw null;
                }
                MaterialTextView materialTextView = binding.tvZoomValue;
                materialTextView.setVisibility(0);
                materialTextView.setText(activity.getString(R.string.msg_zoom_value_chooser, String.valueOf(activity.zoomLevel)));
                activity.applyZoomAndPan(false);
            }
        }
        activity.hideSystemUi();
        return true;
    }
}
