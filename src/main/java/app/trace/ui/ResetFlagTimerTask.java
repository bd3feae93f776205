/*
 * Timer task that clears the activity's isBackPressedOnce flag when it fires; both switch branches
 * do the same thing, so index does not change the result.
 */
package app.trace.ui;

import weltaro.trace.TraceImageActivity;

import java.util.TimerTask;

public final class ResetFlagTimerTask extends TimerTask {
    public final int index;

    public final TraceImageActivity activity;

    public ResetFlagTimerTask(TraceImageActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                this.activity.isBackPressedOnce = false;
                return;
            default:
                this.activity.isBackPressedOnce = false;
                return;
        }
    }
}
