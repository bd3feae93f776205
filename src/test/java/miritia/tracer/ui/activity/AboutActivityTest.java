/*
 * Opens AboutActivity with Robolectric and checks the version text and what each button starts:
 * the privacy-policy link, the licences screen, the mail chooser and both buttons of the help
 * dialog. Views and strings are referred to by raw resource id numbers. click idles the main
 * looper after each tap, so posted work such as a dialog dismissal has run before the asserts.
 */
package miritia.tracer.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private static AboutActivity open() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private static void click(AboutActivity about, int id) {
        about.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsVersionAndOpensPrivacyPolicyAndLicenses() {
        final AboutActivity about = open();
        // The version text must equal the string resource formatted with 4.5.5.
        assertEquals(about.getString(2131886437, "4.5.5"), ((TextView) about.findViewById(2131362378)).getText().toString());
        click(about, 2131361909);
        final Intent policy = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The opened link must be exactly the activity's privacyPolicyUrl field.
        assertEquals(about.privacyPolicyUrl, policy.getDataString());
        click(about, 2131361908);
        assertEquals(LicensesActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mailOpensChooserOrToastsWithoutMailApp() {
        final AboutActivity about = open();
        click(about, 2131361905);
        // With no app handling mailto, nothing is started and a toast with the given string is
        // shown instead.
        assertNull(shadowOf(about).getNextStartedActivity());
        assertEquals(about.getString(2131886191), ShadowToast.getTextOfLatestToast());

        final ComponentName mail = new ComponentName("mail.app", "mail.app.Compose");
        final IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registering an activity with an ACTION_SENDTO mailto filter lets the second tap start a
        // chooser. The chooser wraps a send intent carrying the address and subject strings.
        shadowOf(about.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(about.getPackageManager()).addIntentFilterForActivity(mail, filter);
        click(about, 2131361905);
        final Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {about.getString(2131886170)}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(about.getString(2131886171), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void helpDialogPositiveOpensStoreOtherOnlyCloses() {
        final AboutActivity about = open();
        click(about, 2131361906);
        DialogFragment help = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("informationDialog");
        assertTrue(help.getDialog().isShowing());
        // The positive button opens playStoreUrl and removes the dialog fragment.
        help.getDialog().findViewById(2131362364).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(about.playStoreUrl, store.getDataString());
        assertNull(about.getSupportFragmentManager().findFragmentByTag("informationDialog"));

        click(about, 2131361906);
        help = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("informationDialog");
        // The other button only closes the dialog: no activity starts, and the fragment is no
        // longer added.
        final View other = help.getDialog().findViewById(2131362363);
        other.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(about).getNextStartedActivity());
        assertFalse(help.isAdded());
    }
}
