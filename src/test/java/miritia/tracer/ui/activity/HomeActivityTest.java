/*
 * Starts the app through its launcher intent and checks HomeActivity: defaults written on the
 * first start, image picking leading to TraceImageActivity, the about and settings buttons, and
 * the ad banner against purchases. launch resolves the launcher class from the package manager and
 * casts the result to HomeActivity. BillingClient and y3.e_2 test state is reset before and after
 * each test.
 */
package miritia.tracer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

import miritia.common.di.TracerApplicationClass;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import weltaro.trace.SettingsActivity;
import weltaro.trace.TraceImageActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    @After
    public void reset() {
        BillingClient.resetTestState();
        y3.e_2.reset();
    }

    private ActivityController<?> controller;

    private HomeActivity launch() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeActivity) controller.get();
    }

    @Test
    public void appStartWritesDefaultsOnceAndKeepsChanges() throws Exception {
        assertTrue(((TracerApplicationClass) RuntimeEnvironment.getApplication()).b() instanceof f1.h);
        final HomeActivity home = launch();
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(home);
        // The first start writes 100, true and false for the three keys. Each getter's fallback
        // differs from the expected value, so the asserts prove the writes happened.
        assertEquals(100, pref.getInt(home.getString(2131886361), 0));
        assertTrue(pref.getBoolean(home.getString(2131886368), false));
        assertFalse(pref.getBoolean(home.getString(2131886363), true));
        // After the value is changed, a second launch must keep 40, so defaults are not rewritten
        // on later starts.
        pref.edit().putInt(home.getString(2131886361), 40).commit();
        launch();
        assertEquals(40, pref.getInt(home.getString(2131886361), 0));
    }

    @Test
    public void tapPicksImageAndOpensTrace() throws Exception {
        final HomeActivity home = launch();
        final ShadowActivity shadow = shadowOf(home);
        ((View) home.binding.a).performClick();
        // The tap starts a chooser wrapping an ACTION_PICK intent for any image type, and a second
        // tap while picking starts nothing.
        final Intent chooser = shadow.getNextStartedActivity();
        final Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A second tap while picking opens nothing.
        ((View) home.binding.a).performClick();
        assertNull(shadow.getNextStartedActivity());

        shadow.receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        // The next tap follows a pause and resume, as the screen goes through when the picker
        // closes.
        controller.pause().resume();
        ((View) home.binding.a).performClick();
        final Intent again = shadow.getNextStartedActivity();
        // A picked content URI starts TraceImageActivity with the URI as the string extra
        // key_uri_picked_image.
        shadow.receiveResult(again, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        final Intent trace = shadow.getNextStartedActivity();
        assertEquals(TraceImageActivity.class.getName(), trace.getComponent().getClassName());
        assertEquals("content://media/1", trace.getStringExtra("key_uri_picked_image"));
    }

    @Test
    public void buttonsOpenAboutAndSettingsWithTooltips() throws Exception {
        final HomeActivity home = launch();
        final View about = (View) home.binding.d;
        final View settings = (View) home.binding.e;
        // Each button's tooltip must equal the string resource with the given id.
        assertEquals(home.getString(2131886107), about.getTooltipText());
        assertEquals(home.getString(2131886400), settings.getTooltipText());
        about.performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        settings.performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adBannerShowsUnpaidAndHidesWithPurchase() throws Exception {
        HomeActivity home = launch();
        // Without purchases, the banner view is visible and flag is set. When a donate_1 purchase
        // in state 1 is present at the next launch, the banner is gone and flag stays false.
        assertEquals(View.VISIBLE, ((View) home.binding.c).getVisibility());
        assertTrue(home.flag);

        BillingClient.setTestPurchases(Collections.singletonList(new Purchase(
                "{\"productId\":\"donate_1\",\"purchaseToken\":\"t1\",\"purchaseState\":1}", "")));
        home = launch();
        assertEquals(View.GONE, ((View) home.binding.c).getVisibility());
        assertFalse(home.flag);
    }
}
