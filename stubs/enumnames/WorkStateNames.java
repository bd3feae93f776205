// Stand-in for R8's enum-unboxing name helper of androidx.work's WorkInfo.State.
package enumnames;

public final class WorkStateNames {
    private static final String[] NAMES = {"ENQUEUED", "RUNNING", "SUCCEEDED", "FAILED", "BLOCKED", "CANCELLED"};

    public static String nameOf(int ordinal) {
        if (ordinal < 0 || ordinal >= NAMES.length) {
            throw new IllegalArgumentException("No WorkInfo.State with ordinal " + ordinal);
        }
        return NAMES[ordinal];
    }
}
