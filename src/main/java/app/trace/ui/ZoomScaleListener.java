/*
 * Applies pinch gestures to TraceImageActivity's zoomLevel by multiplying it by each scale factor,
 * clamping it to 0.1–100 and passing the result to applyZoom.
 */
package app.trace.ui;

import weltaro.trace.R;

import android.view.ScaleGestureDetector;

import weltaro.trace.TraceImageActivity;

/** Pinch-to-zoom handler — clamps 0.1×–100× and guards against NaN. */
public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final TraceImageActivity activity;

    public ZoomScaleListener(final TraceImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onScale(final ScaleGestureDetector detector) {
        final TraceImageActivity activity = this.activity;
        // Returning false lets the detector keep accumulating the scale factor while the view is
        // locked.
        if (activity.isLocked) return false; // scaling is ignored while locked
        float previousZoom = activity.zoomLevel;
        activity.zoomLevel *= detector.getScaleFactor();
        // For example, 95 × 1.1 = 104.5 is clamped to 100; NaN passes through Math.min and
        // Math.max unchanged, which is why the check below is needed.
        activity.zoomLevel = Math.max(0.1f, Math.min(activity.zoomLevel, 100.0f));
        detector.getFocusX();
        detector.getFocusY();
        if (Float.isNaN(activity.zoomLevel)) {
            final String message = activity.getString(R.string.nan);
            activity.runOnUiThread(new ToastPoster(activity, message, 1));
            activity.zoomLevel = previousZoom;
            return true;
        }
        activity.applyZoom(activity.zoomLevel);
        return true;
    }

}
