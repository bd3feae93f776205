// Stand-in for play-services-tasks' TaskExecutors under its R8 name: `a` is MAIN_THREAD.
package Q2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class i_2 {
    private i_2() {
    }

    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
