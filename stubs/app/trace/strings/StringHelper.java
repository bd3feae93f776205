// Adapter: Kotlin's Intrinsics.stringPlus under an invented name.
package app.trace.strings;

import kotlin.jvm.internal.Intrinsics;

public final class StringHelper {
    private StringHelper() {
    }

    public static String concat(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
