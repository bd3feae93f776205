// Stand-in for kotlin.Unit (final) under its R8 name: the single value a.
package c5;

/**
 * No toString here, unlike kotlin.Unit, whose toString gives "kotlin.Unit".
 */
public final class l_2 {
    public static final l_2 a = new l_2();

    private l_2() {
    }
}
