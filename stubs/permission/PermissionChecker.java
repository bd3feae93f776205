// Stand-in for androidx.core's PermissionChecker.checkSelfPermission: hands on to the real class.
package permission;

import android.content.Context;

public final class PermissionChecker {
    public static int check(Context context, String permission) {
        return androidx.core.content.PermissionChecker.checkSelfPermission(context, permission);
    }
}
