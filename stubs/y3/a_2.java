// Stand-in for Play in-app update's AppUpdateInfo under its R8 name; appupdate.UpdateInfo is its other name.
package y3;

public final class a_2 extends appupdate.UpdateInfo {
    /** Availability: 1 none, 2 available, 3 developer-triggered update in progress. */
    public final int a;
    /** Priority, 0 to 5. */
    public final int b;
    private final int[] allowedTypes;

    a_2(int availability, int priority, int[] allowedTypes) {
        this.a = availability;
        this.b = priority;
        this.allowedTypes = allowedTypes;
    }

    /** isUpdateTypeAllowed (0 flexible, 1 immediate): only while an update is available or in progress. */
    public boolean a(int type) {
        if (a != 2 && a != 3) {
            return false;
        }
        for (int allowed : allowedTypes) {
            if (allowed == type) {
                return true;
            }
        }
        return false;
    }
}
