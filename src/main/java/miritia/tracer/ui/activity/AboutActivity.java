package miritia.tracer.ui.activity;

import F.j_2;

import F2.h;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.trace.dialog.DialogActionListener;
import app.trace.dialog.DonateDialogFragment;

import c2.n_2;

import donate.billing.BaseActivity;

import p5.g_2;

/**
 * Activity to show basic information about the app
 *
 * It has following functionalities:
 * 1. To send mail to the developer
 * 2. Display PRIVACY POLICY
 * 3. Display open source licences
 * 4. Show the help dialog
 */
public final class AboutActivity extends BaseActivity implements View.OnClickListener, DialogActionListener {

    /**
     * The help dialog's positive button opens this store page.
     */
    public final String playStoreUrl = "https://play.google.com/store/apps/details?id=sampledev.tracer.paid";
    public final String privacyPolicyUrl = "https://privacy.example/tracer-privacy-policy/home";

    public n_2 binding;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final View view = getLayoutInflater().inflate(2131558428, null, false);
        // id of the view that is reported when it is missing from the layout
        int missingId = 2131361905;
        final Button sendMailButton = (Button) h.i(view, 2131361905);
        if (sendMailButton != null) {
            missingId = 2131361906;
            final Button helpButton = (Button) h.i(view, 2131361906);
            if (helpButton != null) {
                missingId = 2131361908;
                final Button licensesButton = (Button) h.i(view, 2131361908);
                if (licensesButton != null) {
                    missingId = 2131361909;
                    final Button privacyPolicyButton = (Button) h.i(view, 2131361909);
                    if (privacyPolicyButton != null) {
                        missingId = 2131362045;
                        // These guidelines, the image and the two text views are only checked for
                        // presence and are not kept in the binding.
                        if ((Guideline) h.i(view, 2131362045) != null) {
                            missingId = 2131362046;
                            if ((Guideline) h.i(view, 2131362046) != null) {
                                missingId = 2131362075;
                                if ((ImageView) h.i(view, 2131362075) != null) {
                                    missingId = 2131362362;
                                    if ((TextView) h.i(view, 2131362362) != null) {
                                        missingId = 2131362365;
                                        if ((TextView) h.i(view, 2131362365) != null) {
                                            missingId = 2131362378;
                                            final TextView versionText = (TextView) h.i(view, 2131362378);
                                            if (versionText != null) {
                                                final ScrollView root = (ScrollView) view;
                                                binding = new n_2(root, sendMailButton, helpButton,
                                                        licensesButton, privacyPolicyButton, versionText);
                                                setContentView(root);

                                                final String versionName = "4.5.5";
                                                // The version text is built from a format resource
                                                // filled in with the fixed version string.
                                                final String buildName = getString(2131886437, versionName);
                                                ((TextView) binding.z).setText(buildName);

                                                ((Button) binding.v).setOnClickListener(this);
                                                ((Button) binding.x).setOnClickListener(this);
                                                ((Button) binding.y).setOnClickListener(this);
                                                ((Button) binding.w).setOnClickListener(this);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onClick(final View v) {
        // A null view leaves the id null, so none of the branches below runs.
        final Integer id = (v != null) ? v.getId() : null;

        if (id != null && id == 2131361905) {

            final Intent sendMail = new Intent(Intent.ACTION_SENDTO);
            sendMail.setData(Uri.parse("mailto:"));
            final String email = getString(2131886170);
            final String subject = getString(2131886171);
            sendMail.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
            sendMail.putExtra(Intent.EXTRA_SUBJECT, subject);

            // Without an app that can handle mailto, a toast is shown instead, because starting
            // the chooser with no target gives the user nothing to pick.
            if (sendMail.resolveActivity(getPackageManager()) != null)
                this.startActivity(Intent.createChooser(sendMail, getString(2131886397)));
            else
                Toast.makeText(getApplicationContext(), getString(2131886191), Toast.LENGTH_SHORT).show();

        } else if (id != null && id == 2131361909) {

            final Intent openPrivacyPolicy = new Intent(Intent.ACTION_VIEW);
            openPrivacyPolicy.setData(Uri.parse(privacyPolicyUrl));
            startActivity(openPrivacyPolicy);

        } else if (id != null && id == 2131361908) {

            final Intent openLicenses = new Intent(this, LicensesActivity.class);
            this.startActivity(openLicenses);

        } else if (id != null && id == 2131361906) {

            FragmentManager sfm = getSupportFragmentManager();
            g_2.d(sfm, "supportFragmentManager");
            final FragmentTransaction ft = sfm.beginTransaction();

            // Any dialog still shown under the same tag is removed in the same transaction, so
            // repeated taps never stack two help dialogs.
            final Fragment prev = sfm.findFragmentByTag("informationDialog");
            if (prev != null)
                ft.remove(prev);

            final DonateDialogFragment infoDialog = new DonateDialogFragment(this, getString(2131886166), getString(2131886164));

            final int tintColor = j_2.b(this, 2131099711);
            final int imageResId = 2131231008;
            infoDialog.iconRes = imageResId;
            infoDialog.iconTint = tintColor;
            // Icon type zero shows the icon and tint set above.
            final int bgDefColor = 0;
            infoDialog.iconType = bgDefColor;
            infoDialog.listener = this;
            infoDialog.show(ft, "informationDialog");
        }
    }

    @Override
    public final void onConfirm(final DonateDialogFragment dialog) {
        g_2.e(dialog, "dialog");
        final Intent openStore = new Intent(Intent.ACTION_VIEW);
        openStore.setData(Uri.parse(playStoreUrl));
        startActivity(openStore);
    }

    @Override
    public final void onDismiss(final DonateDialogFragment dialog) {
        g_2.e(dialog, "dialog");
        // The negative button only dismisses; nothing else is done.
        return;
    }
}
