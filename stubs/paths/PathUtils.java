// Adapter: Kotlin's StringsKt.isBlank under an invented name (a blank image path is invalid).
package paths;

import kotlin.text.StringsKt;

public final class PathUtils {
    private PathUtils() {
    }

    public static boolean isInvalidPath(String path) {
        return StringsKt.isBlank(path);
    }
}
