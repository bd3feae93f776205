// Stand-in for R8's enum-unboxing hashCode helper: an unboxed enum value hashes to its ordinal.
package enumsupport;

public final class EnumHashes {
    public static int hashOf(int ordinal) {
        return ordinal;
    }
}
