// Adapter: kotlinx.coroutines Dispatchers under its R8 name (b = Dispatchers.IO).
package y5;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class B_2 {
    public static final CoroutineDispatcher b = Dispatchers.getIO();

    private B_2() {
    }
}
