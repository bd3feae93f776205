// Adapter: AndroidX ActivityCompat's API-23 shouldShowRequestPermissionRationale under its R8 name.
package F;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class c_2 {
    public static boolean c(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
