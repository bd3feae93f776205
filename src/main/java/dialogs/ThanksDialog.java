/*
 * A dialog fragment that shows three texts, given when it is built, in the dialog_thanks layout.
 * The fields are final and read only in onCreateView.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import miritia.tracer.R;
import miritia.tracer.ui.activity.DonateActivity;

/**
 * Thanks for a donation: a heading, a description and a closing line.
 */
public final class ThanksDialog extends DialogFragment {
    public final String heading;
    public final String desc;
    public final String closing;

    /**
     * Stores the three strings as given, so a null text reaches setText unchanged.
     */
    public ThanksDialog(DonateActivity activity, String heading, String desc, String closing) {
        this.heading = heading;
        this.desc = desc;
        this.closing = closing;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container without attaching it; the fragment adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.dialog_thanks, container, false);
        ((TextView) view.findViewById(R.id.tv_thanks_heading)).setText(heading);
        ((TextView) view.findViewById(R.id.tv_thanks_desc)).setText(desc);
        ((TextView) view.findViewById(R.id.tv_thanks_closing)).setText(closing);
        // The texts are set each time the view is created, so a recreated view shows the same
        // three strings.
        return view;
    }
}
