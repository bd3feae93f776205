// Adapter: AndroidX ActivityCompat's API-32 shouldShowRequestPermissionRationale under its R8 name.
package F;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class e_2 {
    public static boolean a(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
