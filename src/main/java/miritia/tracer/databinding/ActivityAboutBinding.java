package miritia.tracer.databinding;

import android.widget.Button;
import android.widget.TextView;

/**
 * View binding of the about layout: the mail, help, licenses and privacy policy buttons and the
 * version text.
 */
public final class ActivityAboutBinding {
    public final Button btnMail;
    public final Button btnHelp;
    public final Button btnLicenses;
    public final Button btnPrivacy;
    public final TextView tvVersion;

    /**
     * The views arrive already found, so nothing is looked up here. The caller decides what each
     * field holds, and nulls are kept as given.
     */
    public ActivityAboutBinding(final Button btnMail, final Button btnHelp, final Button btnLicenses,
                                final Button btnPrivacy, final TextView tvVersion) {
        this.btnMail = btnMail;
        this.btnHelp = btnHelp;
        this.btnLicenses = btnLicenses;
        this.btnPrivacy = btnPrivacy;
        this.tvVersion = tvVersion;
    }
}
