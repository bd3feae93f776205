// Stand-in for Play in-app update's AppUpdateManager.startUpdateFlowForResult under an invented name: the same as y3.e_2.c.
package appupdate;

import androidx.activity.result.ActivityResultLauncher;

public final class UpdateFlowStarter {
    private UpdateFlowStarter() {
    }

    public static boolean start(UpdateInfo info, ActivityResultLauncher<?> launcher, UpdateOptions options) {
        return y3.e_2.c((y3.a_2) info, launcher, options);
    }
}
