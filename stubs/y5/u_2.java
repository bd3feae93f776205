// Adapter: kotlinx.coroutines JobSupportKt under its R8 name (t = unboxState).
package y5;

import kotlinx.coroutines.JobSupportKt;

public final class u_2 {
    private u_2() {
    }

    public static Object t(Object state) {
        return JobSupportKt.unboxState(state);
    }
}
