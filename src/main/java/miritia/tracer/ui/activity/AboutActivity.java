/*
 * Shows the about screen: onCreate inflates the layout, checks that every expected child view
 * exists, keeps the four buttons and the version label in a binding and routes all button clicks
 * to onClick. onClick dispatches on the view id to send mail, open the privacy policy URL, start
 * LicensesActivity or show a help MessageDialog, and confirming that dialog through onConfirm
 * opens the store page held in playStoreUrl.
 */
package miritia.tracer.ui.activity;

import miritia.tracer.R;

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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import app.trace.dialog.DialogActionListener;
import app.trace.dialog.MessageDialog;

import donate.billing.BaseActivity;

import miritia.tracer.databinding.ActivityAboutBinding;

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
     * Store page opened by onConfirm when the help dialog is confirmed.
     */
    public final String playStoreUrl = "https://play.google.com/store/apps/details?id=sampledev.tracer.paid";
    /**
     * Opened with ACTION_VIEW from the privacy button, so whichever app handles web links shows
     * it.
     */
    public final String privacyPolicyUrl = "https://privacy.example/tracer-privacy-policy/home";

    /**
     * Set only once every required view is found; null until onCreate completes.
     */
    public ActivityAboutBinding binding;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final View view = getLayoutInflater().inflate(R.layout.activity_about, null, false);
        // id of the view that is reported when it is missing from the layout
        int missingId = R.id.btn_mail;
        // missingId is updated before each lookup, so when a lookup fails the thrown message names
        // exactly that view; for example, a missing btn_help leaves missingId at R.id.btn_help.
        final Button sendMailButton = ViewBindings.findChildViewById(view, R.id.btn_mail);
        if (sendMailButton != null) {
            missingId = R.id.btn_help;
            final Button helpButton = ViewBindings.findChildViewById(view, R.id.btn_help);
            if (helpButton != null) {
                missingId = R.id.btn_licenses;
                final Button licensesButton = ViewBindings.findChildViewById(view, R.id.btn_licenses);
                if (licensesButton != null) {
                    missingId = R.id.btn_privacy;
                    final Button privacyPolicyButton = ViewBindings.findChildViewById(view, R.id.btn_privacy);
                    if (privacyPolicyButton != null) {
                        missingId = R.id.guideline_start;
                        // The guidelines, logo, app name and blurb are only checked for presence
                        // and are not kept in the binding.
                        if ((Guideline) ViewBindings.findChildViewById(view, R.id.guideline_start) != null) {
                            missingId = R.id.guideline_end;
                            if ((Guideline) ViewBindings.findChildViewById(view, R.id.guideline_end) != null) {
                                missingId = R.id.iv_logo;
                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_logo) != null) {
                                    missingId = R.id.tv_app_name;
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_app_name) != null) {
                                        missingId = R.id.tv_blurb;
                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_blurb) != null) {
                                            missingId = R.id.tv_version;
                                            final TextView versionText = ViewBindings.findChildViewById(view, R.id.tv_version);
                                            if (versionText != null) {
                                                // The layout root must be a ScrollView, otherwise
                                                // this cast throws ClassCastException.
                                                final ScrollView root = (ScrollView) view;
                                                binding = new ActivityAboutBinding(sendMailButton, helpButton,
                                                        licensesButton, privacyPolicyButton, versionText);
                                                setContentView(root);

                                                // The version shown is this fixed string, not read
                                                // from the installed package.
                                                final String versionName = "4.5.5";
                                                final String buildName = getString(R.string.version, versionName);
                                                binding.tvVersion.setText(buildName);

                                                // All four buttons share this activity as listener;
                                                // onClick tells them apart by view id.
                                                binding.btnMail.setOnClickListener(this);
                                                binding.btnLicenses.setOnClickListener(this);
                                                binding.btnPrivacy.setOnClickListener(this);
                                                binding.btnHelp.setOnClickListener(this);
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
        // Reached only when a lookup failed; getResourceName turns the id into its full resource
        // name for the message.
        final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onClick(final View v) {
        // A null view yields a null id, which matches no branch, so the click is ignored.
        final Integer id = (v != null) ? v.getId() : null;

        if (id != null && id == R.id.btn_mail) {

            // ACTION_SENDTO with a bare mailto: data URI limits handlers to apps that accept
            // email, while the address travels in EXTRA_EMAIL as a one-element array.
            final Intent sendMail = new Intent(Intent.ACTION_SENDTO);
            sendMail.setData(Uri.parse("mailto:"));
            final String email = getString(R.string.developer_email);
            final String subject = getString(R.string.mail_subject);
            sendMail.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
            sendMail.putExtra(Intent.EXTRA_SUBJECT, subject);

            // resolveActivity returns null when no installed app can take the intent; a toast is
            // shown then instead of starting the chooser.
            if (sendMail.resolveActivity(getPackageManager()) != null)
                this.startActivity(Intent.createChooser(sendMail, getString(R.string.send_mail)));
            else
                Toast.makeText(getApplicationContext(), getString(R.string.err_no_mail_app), Toast.LENGTH_SHORT).show();

        } else if (id != null && id == R.id.btn_privacy) {

            final Intent openPrivacyPolicy = new Intent(Intent.ACTION_VIEW);
            openPrivacyPolicy.setData(Uri.parse(privacyPolicyUrl));
            startActivity(openPrivacyPolicy);

        } else if (id != null && id == R.id.btn_licenses) {

            // Explicit intent, so it targets LicensesActivity in this app.
            final Intent openLicenses = new Intent(this, LicensesActivity.class);
            this.startActivity(openLicenses);

        } else if (id != null && id == R.id.btn_help) {

            FragmentManager sfm = getSupportFragmentManager();
            g_2.d(sfm, "supportFragmentManager");
            final FragmentTransaction ft = sfm.beginTransaction();

            // A dialog still present under the same tag is removed in the same transaction, so
            // repeated taps leave one help dialog rather than a stack.
            final Fragment prev = sfm.findFragmentByTag("informationDialog");
            if (prev != null)
                ft.remove(prev);

            // The dialog gets the help text and the rate_app string; confirming it comes back to
            // onConfirm.
            final MessageDialog infoDialog = new MessageDialog(this, getString(R.string.help_message), getString(R.string.rate_app));

            final int tintColor = ContextCompat.getColor(this, R.color.info_tint);
            final int imageResId = R.drawable.ic_help;
            infoDialog.iconRes = imageResId;
            infoDialog.iconTint = tintColor;
            // Icon type zero shows the icon and tint set above.
            infoDialog.iconType = 0;
            // Registering this activity routes the dialog's confirm and dismiss callbacks to
            // onConfirm and onDismiss.
            infoDialog.listener = this;
            // Shown under the same tag the lookup above searches, so the next tap can find and
            // remove it.
            infoDialog.show(ft, "informationDialog");
        }
    }

    @Override
    public final void onConfirm(final MessageDialog dialog) {
        g_2.e(dialog, "dialog");
        // Confirming the help dialog opens the store listing by URL through ACTION_VIEW.
        final Intent openStore = new Intent(Intent.ACTION_VIEW);
        openStore.setData(Uri.parse(playStoreUrl));
        startActivity(openStore);
    }

    @Override
    public final void onDismiss(final MessageDialog dialog) {
        // Dismissing takes no action beyond the g_2.e call on the argument.
        g_2.e(dialog, "dialog");
        return;
    }
}
