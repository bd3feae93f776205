// Adapter: AndroidX NotificationCompat.Builder under its R8 name, holding the fields its caller sets; a() builds through the real builder.
package F;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

public class t_2 {
    public final Context context;
    public final String channelId;
    public final ArrayList<NotificationCompat.Action> b = new ArrayList<>();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int i;
    public int n;
    public final Notification q = new Notification();

    public t_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    public final void c(int flag) {
        q.flags |= flag;
    }

    /**
     * Only icon, title, text, content intent, priority, color, actions and set flags reach the
     * built notification, unlike the real builder, which carries all settings.
     */
    public final Notification a() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(q.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setPriority(i)
                .setColor(n);
        for (NotificationCompat.Action action : b) {
            builder.addAction(action);
        }
        Notification notification = builder.build();
        notification.flags |= q.flags;
        return notification;
    }
}
