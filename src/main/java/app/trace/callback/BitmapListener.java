package app.trace.callback;

/** Told on the UI thread once the original bitmap has been cached. */
public interface BitmapListener {
    /**
     * ActionRunnable.run calls this with no arguments on each run.
     */
    void onBitmapCached();
}
