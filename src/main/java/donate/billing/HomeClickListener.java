/*
 * Routes clicks on HomeActivity views by the index given at construction: 0 opens the About
 * screen, 1 opens Settings, and any other value starts an app update flow. The update branch runs
 * only once the activity holds both update info and an update type, so clicks before both are set
 * do nothing. It also requires appUpdateManager to be set first, yet builds options from the type
 * and passes them with the info and the activity's launcher to UpdateFlowStarter.
 */
package donate.billing;

import android.content.Intent;
import android.view.View;

import appupdate.UpdateFlowStarter;
import appupdate.UpdateInfo;
import appupdate.UpdateOptions;

import weltaro.trace.SettingsActivity;

import miritia.tracer.ui.activity.AboutActivity;
import miritia.tracer.ui.activity.HomeActivity;

import runtime.Checks;

public final class HomeClickListener implements View.OnClickListener {
    public final int index;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity homeActivity, final int n) {
        this.index = n;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        final int index = this.index;
        final HomeActivity activity = this.activity;
        switch (index) {
            case 0:
                // Both screens start from the application context, with no extras.
                activity.startActivity(new Intent(activity.getApplicationContext(), AboutActivity.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity.getApplicationContext(), SettingsActivity.class));
                break;
            default:
                UpdateInfo appUpdateInfo = activity.appUpdateInfo;
                if (appUpdateInfo != null) {
                    Number updateType = activity.updateType;
                    if (updateType != null) {
                        int type = updateType.intValue();
                        // A null appUpdateManager at this point is reported through
                        // Checks.throwUninitialized, so the update flow never starts without it.
                        if (activity.appUpdateManager == null) {
                            Checks.throwUninitialized("appUpdateManager");
                            throw null;
                        }
                        // The numeric update type stored on the activity becomes the options
                        // passed to UpdateFlowStarter along with the activity's updateLauncher.
                        UpdateOptions options = UpdateOptions.newBuilder(type).build();
                        UpdateFlowStarter.start(appUpdateInfo, activity.updateLauncher, options);
                    }
                }
                break;
        }
    }
}
