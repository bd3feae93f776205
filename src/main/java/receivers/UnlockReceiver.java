/*
 * A broadcast receiver that unlocks the given trace screen when it receives the unlock action.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import weltaro.trace.TraceImageActivity;

/** Unlocks the trace screen when the unlock notification's action is broadcast. */
public final class UnlockReceiver extends BroadcastReceiver {
    public final TraceImageActivity activity;

    public UnlockReceiver(TraceImageActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant is on the left, so an intent with no action compares false and is ignored.
        if ("dev.example.tracer.ACTION_UNLOCK".equals(intent.getAction())) {
            activity.unlock();
        }
    }
}
