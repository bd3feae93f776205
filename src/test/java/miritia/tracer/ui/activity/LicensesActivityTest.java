/*
 * Builds the licenses screen under Robolectric and checks three things: the bundled licenses page
 * is loaded into its web view, the action bar shows the Up arrow, and the about screen is named as
 * the Up parent.
 */
package miritia.tracer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LicensesActivityTest {

    @Test
    public void showsLicensesPageWithUp() {
        final LicensesActivity licenses = Robolectric.buildActivity(LicensesActivity.class).setup().get();
        assertEquals("file:///android_asset/Licenses.html",
                shadowOf((WebView) licenses.findViewById(2131362405)).getLastLoadedUrl());
        // Up shows only when the DISPLAY_HOME_AS_UP bit is set among the action bar's
        // display-option flags, so the masked value must be non-zero.
        assertTrue((licenses.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(AboutActivity.class.getName(), licenses.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
