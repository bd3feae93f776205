// Adapter: AndroidX NotificationCompat.Action under its R8 name.
package F;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

public class o_2 extends NotificationCompat.Action {
    public o_2(int icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }
}
