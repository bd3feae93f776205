// Adapter: AndroidX ActivityCompat's API-31 shouldShowRequestPermissionRationale under its R8 name.
package F;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class d_2 {
    public static boolean b(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
