// Adapter: AndroidX NotificationManagerCompat under its R8 name; b = the platform manager, b(n) = notify(100, n).
package F;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class I_2 {
    public final NotificationManagerCompat compat;
    public final NotificationManager b;

    public I_2(Context context) {
        this.compat = NotificationManagerCompat.from(context);
        this.b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public final void b(Notification notification) {
        compat.notify(100, notification);
    }
}
