/*
 * Opens the settings screen and checks its preference count and Up arrow. It then turns on the
 * back-press unlock switch and confirms that a trace screen built afterwards reports the setting
 * as enabled. Finally it clicks the donate entry and checks both the activity it starts and the Up
 * parent.
 */
package weltaro.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.ActionBar;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import miritia.tracer.ui.activity.DonateActivity;
import miritia.tracer.ui.activity.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void changedPreferenceIsReadByTraceAndDonateOpens() {
        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs work posted during setup, so the preference fragment's screen exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        final PreferenceScreen screen = ((PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(2131362262)).getPreferenceScreen();
        // Six entries are expected; the donate entry checked below sits at index 5, the last one.
        assertEquals(6, screen.getPreferenceCount());
        assertTrue((settings.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        final SwitchPreferenceCompat backUnlock = screen.findPreference(settings.getString(R.string.pk_back_press_unlock));
        assertFalse(backUnlock.isChecked());
        // The click toggles the switch from the unchecked state asserted just above.
        backUnlock.performClick();
        // The trace screen is given a picked image URI under the same extra key the stencil tests
        // use; the URI itself is never opened by this check.
        final Intent open = new Intent().putExtra("key_uri_picked_image", "content://media/1");
        assertTrue(Robolectric.buildActivity(TraceImageActivity.class, open).setup().get().isBackUnlockEnabled());

        final Preference donate = screen.getPreference(5);
        assertEquals(settings.getString(R.string.donate), donate.getTitle().toString());
        donate.performClick();
        assertEquals(DonateActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        assertEquals(HomeActivity.class.getName(), settings.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
