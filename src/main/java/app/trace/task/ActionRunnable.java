package app.trace.task;

import app.trace.callback.BitmapListener;

import weltaro.trace.TraceImageActivity;

/** Tells the listener on the UI thread that the original bitmap has been cached. */
public final class ActionRunnable implements Runnable {
    public final TraceImageActivity activity;
    public final BitmapListener listener;
    public final int kind;
    public final boolean flag;

    public ActionRunnable(TraceImageActivity activity, BitmapListener listener, int kind, boolean flag) {
        this.activity = activity;
        this.listener = listener;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        listener.onBitmapCached();
    }
}
