/*
 * Plain mutable state for multi-touch gestures on TraceImageActivity, holding start points for two
 * pointers and angles.
 */
package app.trace.ui;

import weltaro.trace.TraceImageActivity;

/** Pointer ids and coordinates kept between touch events. */
public final class TouchState {
    public final TraceImageActivity activity;

    public float firstStartX;
    public float firstStartY;

    public float secondStartX;
    public float secondStartY;

    public int activePointerId1;

    public int activePointerId2;

    public float startAngle;

    public float angle;

    public TouchState(final TraceImageActivity activity) {
        this.activity = activity;
        // -1 equals MotionEvent.INVALID_POINTER_ID, so neither pointer is tracked at first.
        activePointerId1 = -1;
        activePointerId2 = -1;
    }
}
