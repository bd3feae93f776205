// Adapter: R8's API-26 outline of the NotificationChannel constructor (channel id inlined).
package D2;

import android.app.NotificationChannel;

public class a_2 {
    public static NotificationChannel b(CharSequence name, int importance) {
        return new NotificationChannel("trace_notification_channel_id", name, importance);
    }
}
