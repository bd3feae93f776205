// Stand-in for an R8 string-concatenation outline: q(a, b, c) = a + b + c.
package p0;

public final class a_2 {
    private a_2() {
    }

    public static String q(String a, String b, String c) {
        return a + b + c;
    }
}
