// Stand-in for play-services-measurement's runtime singleton: its logger and its task scheduler.
package measurement;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class MeasurementRuntime {
    private static MeasurementRuntime instance;

    public final Logger logger = new Logger();

    public static synchronized MeasurementRuntime getInstance(Context context, Bundle options, Long startTime) {
        if (instance == null) {
            instance = new MeasurementRuntime();
        }
        return instance;
    }

    public static void checkInitialized(Logger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Runs the task later on the main thread, never inside this call. */
    public void schedule(Runnable task) {
        // Main thread here; the library runs scheduled tasks on its own worker thread.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
