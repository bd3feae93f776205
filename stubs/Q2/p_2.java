// Stand-in for play-services-tasks' Task under its R8 name: a task already completed with its result.
package Q2;

import java.util.concurrent.Executor;

import tasks.SuccessListener;

public final class p_2 {
    private final Object result;

    public p_2(Object result) {
        this.result = result;
    }

    /** addOnSuccessListener */
    public void b(Executor executor, SuccessListener listener) {
        executor.execute(() -> listener.onSuccess(result));
    }
}
