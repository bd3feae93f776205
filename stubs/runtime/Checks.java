// Stand-in for Kotlin's null and lateinit checks (kotlin.jvm.internal.Intrinsics) under an invented name.
package runtime;

import kotlin.UninitializedPropertyAccessException;

public final class Checks {
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Kotlin's Intrinsics also names the calling method in this message and trims the stack trace;
     * this stub does neither.
     */
    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkValueNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
