package app.trace.task;

import app.trace.callback.BitmapListener;

import weltaro.trace.TraceImageActivity;

/** Tells the listener on the UI thread that the original bitmap has been cached. */
public final class ActionRunnable implements Runnable {
    public final BitmapListener listener;

    public ActionRunnable(TraceImageActivity activity, BitmapListener listener, int kind, boolean flag) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Throws NullPointerException if the runnable was built with a null listener.
        listener.onBitmapCached();
    }
}
