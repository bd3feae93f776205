// Stand-in for Play in-app update's AppUpdateManager under its R8 name (the Play Store is absent): reports no update unless a test sets one.
package y3;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.zza;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class e_2 {
    // The Play Store's state is one per device, so every manager reads and reports the same one.
    private static int availability = 1;
    private static int priority;
    private static int[] allowedTypes = {};
    private static int installStatus;
    private static long totalBytes;
    private static final Listeners LISTENERS = new Listeners();

    /** Type of the last update flow started (nothing is shown), or null; read by tests. */
    public static Integer startedUpdateType;
    /** Test hook: the launcher the last update flow was started with, or null. */
    public static ActivityResultLauncher<?> startedLauncher;

    public final Listeners b = LISTENERS;

    public Q2.p_2 b() {
        return new Q2.p_2(new a_2(availability, priority, allowedTypes));
    }

    public void d(InstallStateUpdatedListener listener) {
        b.listeners.remove(listener);
    }

    /** completeUpdate: installs a downloaded update, which then is no longer available. */
    public void a() {
        if (installStatus == InstallStatus.DOWNLOADED) {
            availability = 1;
            allowedTypes = new int[0];
            setInstallState(InstallStatus.INSTALLED, totalBytes, totalBytes);
        }
    }

    /** startUpdateFlowForResult: records the requested type when the update allows it; launches nothing. */
    public static boolean c(a_2 info, ActivityResultLauncher<?> launcher, appupdate.UpdateOptions options) {
        if (!info.a(options.type)) {
            return false;
        }
        startedUpdateType = options.type;
        startedLauncher = launcher;
        return true;
    }

    /** Test hook: the update the managers report from now on (availability 1 none, 2 available, 3 in progress). */
    public static void setUpdate(int availability, int priority, int... allowedTypes) {
        e_2.availability = availability;
        e_2.priority = priority;
        e_2.allowedTypes = allowedTypes.clone();
    }

    /** Test hook: reports an install state to every registered listener. */
    public static void setInstallState(int status, long bytesDownloaded, long totalBytes) {
        installStatus = status;
        e_2.totalBytes = totalBytes;
        zza state = new zza(status, bytesDownloaded, totalBytes);
        for (InstallStateUpdatedListener listener : new ArrayList<>(LISTENERS.listeners)) {
            listener.onInstallStateChanged(state);
        }
    }

    /** Test hook: no update, no install state, no listeners, no flow started. */
    public static void reset() {
        setUpdate(1, 0);
        installStatus = 0;
        totalBytes = 0;
        startedUpdateType = null;
        startedLauncher = null;
        LISTENERS.listeners.clear();
    }

    public static final class Listeners {
        final Set<InstallStateUpdatedListener> listeners = new LinkedHashSet<>();

        public void a(InstallStateUpdatedListener listener) {
            listeners.add(listener);
        }
    }
}
