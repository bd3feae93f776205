package c2;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * View binding of the about layout: v mail, w help, x licenses, y privacy policy buttons, z version.
 */
public final class n_2 {
    public final ScrollView u;
    public final Object v;
    public final Object w;
    public final Object x;
    public final Object y;
    public final Object z;

    public n_2(final ScrollView root, final Button mail, final Button help, final Button licenses,
               final Button privacyPolicy, final TextView version) {
        this.u = root;
        this.v = mail;
        this.w = help;
        this.x = licenses;
        this.y = privacyPolicy;
        this.z = version;
    }
}
