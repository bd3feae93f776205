/*
 * Callback whose g(Object) behaviour is picked by mode. Modes 0 and 1 are dialog actions: 0 asks
 * for the notification permission again and 1 opens this app's system settings page. Mode 2
 * receives the permission result. If it is granted, the unlock notification is shown. Otherwise
 * one of two dialogs is shown, one wired to mode 0 and one to mode 1, each only while its own
 * preference flag is unset, and that flag is then set. Any other mode takes update info, stores it
 * on the activity and may start an update.
 */
package app.trace.ui;

import weltaro.trace.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import weltaro.trace.TraceImageActivity;

import app.trace.dialog.MessageDialog;

public final class PermissionCallback extends p5.h implements o5.l_2 {

    public final TraceImageActivity activity;
    public final int mode;

    /**
     * The meaning of i comes only from the switch in g: 0, 1, 2, or any other value for the update
     * branch.
     */
    public PermissionCallback(TraceImageActivity activity, int i) {
        super(1);
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final Object g(Object obj) {
        TraceImageActivity activity = this.activity;
        // Every branch returns this same value.
        c5.l_2 unit = c5.l_2.a;
        switch (this.mode) {
            case 0:
                p5.g_2.e((MessageDialog) obj, "it");
                // Requests POST_NOTIFICATIONS with request code 800.
                F.j_2.j(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 800);
                return unit;
            case 1:
                p5.g_2.e((MessageDialog) obj, "it");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package: URI makes the settings screen open on this app's own details page.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                return unit;
            case 2:
                // In this mode obj is a Boolean permission result, not a dialog.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                TraceImageActivity activity2 = this.activity;
                if (booleanValue) {
                    activity2.showUnlockNotification();
                } else {
                    int sdk = Build.VERSION.SDK_INT;
                    boolean showRationale;
                    // Below API 33 no rationale is shown for the notification permission.
                    if (sdk >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS",
                            "android.permission.POST_NOTIFICATIONS")) {
                        // This block is reached only from API 33 upward, so there the sdk >= 32
                        // branch picks F.e_2.a.
                        if (sdk >= 32) {
                            showRationale = F.e_2.a(activity2, "android.permission.POST_NOTIFICATIONS");
                        } else if (sdk == 31) {
                            showRationale = F.d_2.b(activity2, "android.permission.POST_NOTIFICATIONS");
                        } else if (sdk >= 23) {
                            showRationale = F.c_2.c(activity2, "android.permission.POST_NOTIFICATIONS");
                        } else {
                            showRationale = false;
                        }
                    } else {
                        showRationale = false;
                    }
                    // A true result leads to the dialog whose callback runs mode 0 (request
                    // again); false leads to the dialog whose callback runs mode 1 (open
                    // settings).
                    if (showRationale) {
                        SharedPreferences pref = activity2.preferences;
                        if (pref == null) {
                            // preferences must be set before a result arrives; a null field ends
                            // in a throw here.
                            p5.g_2.i("pref");
                            throw null;
                        }
                        // The dialog appears only while this flag is false, and TRUE is stored
                        // right after it is shown, so each of the two dialogs is shown once as
                        // long as the stored flag persists.
                        if (!pref.getBoolean(activity2.getString(R.string.pref_key_notification_permission_denied_dialog), false)) {
                            String string = activity2.getString(R.string.err_notification_permission_denied_rationale);
                            p5.g_2.d(string, "getString(R.string.err_n\u2026mission_denied_rationale)");
                            String string2 = activity2.getString(R.string.grant);
                            p5.g_2.d(string2, "getString(R.string.grant)");
                            String string3 = activity2.getString(R.string.close);
                            p5.g_2.d(string3, "getString(R.string.close)");
                            // The mode-0 PermissionCallback is the action given to this dialog.
                            activity2.showDialog(string, true, 1, string2, string3, new PermissionCallback(activity2, 0));
                            String string4 = activity2.getString(R.string.pref_key_notification_permission_denied_dialog);
                            p5.g_2.d(string4, "getString(R.string.pref_\u2026permission_denied_dialog)");
                            activity2.putPreference(Boolean.TRUE, string4);
                        }
                    } else {
                        SharedPreferences pref2 = activity2.preferences;
                        if (pref2 == null) {
                            p5.g_2.i("pref");
                            throw null;
                        }
                        if (!pref2.getBoolean(activity2.getString(R.string.pref_key_notification_permission_denied_permanently_dialog), false)) {
                            String string5 = activity2.getString(R.string.err_notification_permission_denied);
                            p5.g_2.d(string5, "getString(R.string.err_n\u2026cation_permission_denied)");
                            String string6 = activity2.getString(R.string.grant);
                            p5.g_2.d(string6, "getString(R.string.grant)");
                            String string7 = activity2.getString(R.string.close);
                            p5.g_2.d(string7, "getString(R.string.close)");
                            activity2.showDialog(string5, true, 1, string6, string7, new PermissionCallback(activity2, 1));
                            String string8 = activity2.getString(R.string.pref_key_notification_permission_denied_permanently_dialog);
                            p5.g_2.d(string8, "getString(R.string.pref_\u2026enied_permanently_dialog)");
                            activity2.putPreference(Boolean.TRUE, string8);
                        }
                    }
                }
                return unit;
            default:
                // Any mode other than 0, 1 or 2 receives update info. The info is always stored,
                // but an update starts only when updateInfo.b is at least 4, updateInfo.a(1) is
                // true and updateInfo.a equals 3. For example, b 5 with a equal to 2 stores the
                // info and starts nothing.
                y3.a_2 updateInfo = (y3.a_2) obj;
                activity.appUpdateInfo = updateInfo;
                if (updateInfo.b >= 4 && updateInfo.a(1) && updateInfo.a == 3) {
                    // appUpdateManager must already be set even though the call below is static; a
                    // null field throws here.
                    if (activity.appUpdateManager == null) {
                        p5.g_2.i("appUpdateManager");
                        throw null;
                    }
                    // This builds the same options as the mode-0 and mode-2 paths of
                    // UpdateCheckCallback.
                    y3.m_2 options = y3.m_2.a(1).a();
                    y3.e_2.c(updateInfo, activity.updateLauncher, options);
                }
                return unit;
        }
    }
}
