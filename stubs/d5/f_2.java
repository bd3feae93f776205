// Adapter: Kotlin's CollectionsKt under its R8 name (J = firstOrNull).
package d5;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class f_2 {
    private f_2() {
    }

    public static <T> T J(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }
}
