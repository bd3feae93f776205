/*
 * A Runnable, posted through runOnUiThread, that replaces the activity's current toast with a new
 * one carrying msg; kind 0 shows it with Toast.LENGTH_LONG and any other kind with LENGTH_SHORT.
 */
package app.trace.ui;

import android.widget.Toast;

import weltaro.trace.TraceImageActivity;

/** Shows a message as a toast on the activity, cancelling the toast shown before it. */
public final class ToastPoster implements Runnable {
    /**
     * The callers in these files pass 1, which gives short toasts.
     */
    public final int kind;
    public final TraceImageActivity activity;
    public final String msg;

    public ToastPoster(final TraceImageActivity activity, final String msg, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final TraceImageActivity activity = this.activity;
                final String msg = this.msg;
                // The activity's toast field is shared by every ToastPoster on that activity, so
                // each run cancels the toast before it and only the newest stays visible.
                final Toast oldToast = activity.toast;
                if (oldToast != null) {
                    oldToast.cancel();
                }
                final Toast newToast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
                activity.toast = newToast;
                if (newToast != null) {
                    newToast.show();
                }
                break;
            }
            default: {
                final TraceImageActivity activity = this.activity;
                final String msg = this.msg;
                final Toast oldToast = activity.toast;
                if (oldToast != null) {
                    oldToast.cancel();
                }
                // Same steps as kind 0 apart from the duration.
                final Toast newToast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
                activity.toast = newToast;
                if (newToast != null) {
                    newToast.show();
                }
                break;
            }
        }
    }

}
