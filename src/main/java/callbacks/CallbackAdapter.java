/*
 * Bridges a task success listener and an activity result callback onto the one object in target.
 * How target is cast depends on which method is called, so each use must pass the matching object.
 */
package callbacks;

import weltaro.trace.R;

import android.util.Log;

import activityresult.ResultCallback;
import activityresult.ResultData;

import kotlin.jvm.functions.Function1;

import tasks.SuccessListener;

import weltaro.trace.TraceImageActivity;

/**
 * Kinds 9, 11, 16 and 17 hand a task's result to the function held; kind 10 is the trace
 * screen's update flow result.
 */
public final class CallbackAdapter implements SuccessListener, ResultCallback {
    public final Object target;
    public final int kind;

    public CallbackAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Requires target to be a Function1; the task's result is passed through unchanged and
     * whatever the function returns is dropped.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object result) {
        ((Function1<Object, Object>) target).invoke(result);
    }

    @Override
    public void onResult(Object o) {
        // Requires target to be the trace activity; o must be a ResultData.
        final TraceImageActivity activity = (TraceImageActivity) target;
        final int resultCode = ((ResultData) o).resultCode;
        Log.d(activity.logTag, "updateResultLauncher:: registerForActivityResult()");
        // The codes follow Android's activity results: 0 is RESULT_CANCELED and -1 is RESULT_OK.
        // For example, resultCode 0 only logs a cancel, -1 logs the first line alone, and any
        // other code such as 1 logs and shows the update_failed toast.
        if (resultCode == 0) {
            Log.d(activity.logTag, "updateResultLauncher:: RESULT_CANCELLED");
        } else if (resultCode != -1) {
            Log.d(activity.logTag, "updateResultLauncher:: (NOT) RESULT_OK");
            activity.showToast(activity.getString(R.string.update_failed));
        }
    }
}
