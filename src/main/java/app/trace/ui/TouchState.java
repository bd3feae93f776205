package app.trace.ui;

import weltaro.trace.TraceImageActivity;

/** Pointer ids and coordinates kept between touch events. */
public final class TouchState {
    public final TraceImageActivity activity;

    public float touchStartX;
    public float touchStartY;

    public float offsetX;
    public float offsetY;

    /**
     * -1 means no pointer is being tracked; the constructor starts both ids there.
     */
    public int pointerId;

    public int secondPointerId;

    public float lastTouchX;

    public float lastTouchY;

    public TouchState(final TraceImageActivity activity) {
        this.activity = activity;
        pointerId = -1;
        secondPointerId = -1;
    }
}
