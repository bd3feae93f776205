// Stand-in for appcompat's AppCompatDelegateImpl.Api21Impl.isPowerSaveMode.
package app.compat;

import android.os.PowerManager;

public final class PowerSaveChecker {
    public static boolean isPowerSaveMode(PowerManager powerManager) {
        return powerManager.isPowerSaveMode();
    }
}
