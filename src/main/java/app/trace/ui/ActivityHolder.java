package app.trace.ui;

import weltaro.trace.TraceImageActivity;

/** Holds a reference to the {@link TraceImageActivity}. */
public final class ActivityHolder {
    /**
     * Plain holder for the activity reference.
     */
    public final TraceImageActivity activity;

    public ActivityHolder(final TraceImageActivity activity) {
        this.activity = activity;
    }
}
