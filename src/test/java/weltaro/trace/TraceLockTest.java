/*
 * Drives TraceImageActivity under Robolectric through its lock mode. Tapping the lock button hides
 * the controls, keeps the screen on, may apply a stored brightness and posts notification 100,
 * whose action unlocks the view through the activity's broadcast receiver. Each test starts the
 * activity with TraceImageActivityTest helpers, then checks window flags, view visibility, the
 * fragment tagged "dialog" and the shadow notification manager. The tests cover POST_NOTIFICATIONS
 * granted, refused with or without a rationale, and not needed below API 33, then back presses and
 * leaving and returning while locked.
 */
package weltaro.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.preference.PreferenceManager;

import app.trace.dialog.MessageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TraceLockTest {
    private static final String NOTIFY = Manifest.permission.POST_NOTIFICATIONS;
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

    @Before
    public void setUp() {
        y3.e_2.reset();
        // Every test starts with the notification permission granted; the refused-permission tests
        // deny it only after the activity has started.
        shadowOf(app).grantPermissions(NOTIFY);
    }

    @After
    public void tearDown() {
        // below_api_33 lowers the static SDK_INT to 32 through reflection, so it is set back to 35
        // here for the tests that follow.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    private TraceImageActivity start() throws Exception {
        return TraceImageActivityTest.start(app);
    }

    private TraceImageActivity startLockedBefore() throws Exception {
        // Marks first use as over, so locking shows no info dialog and the fragment tagged
        // "dialog" is the permission dialog the refused-permission tests look for.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pref_key_first_use), false).commit();
        return TraceImageActivityTest.start(app);
    }

    private static boolean keepsScreenOn(TraceImageActivity a) {
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private static MessageDialog dialog(TraceImageActivity a) {
        // Gives null when no fragment carries the tag, which the second-lock check at the end of
        // the first test relies on.
        return (MessageDialog) a.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private boolean receiverRegistered(TraceImageActivity a) {
        // Compares by identity, so only the exact receiver instance the activity holds counts, not
        // another receiver of the same class.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
            if (w.broadcastReceiver == a.getUnlockReceiver()) return true;
        return false;
    }

    @Test
    public void lock_then_unlock_from_the_notification_action() throws Exception {
        // With restore turned on, a stored brightness of 30 is expected to become a window
        // brightness of 0.3 once locked, that is 30 divided by 100.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pk_restore_brightness), true)
                .putInt(app.getString(R.string.pk_screen_brightness), 30).commit();
        TraceImageActivity a = start();
        WindowInsetsController bars = a.getWindow().getInsetsController();
        // Set to the default first, so the later check proves that locking changed the bars to
        // show transiently on swipe.
        bars.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_DEFAULT);
        a.binding.btnLock.performClick();
        TraceImageActivityTest.idle();
        assertTrue(a.isLocked);
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, bars.getSystemBarsBehavior());
        assertNotEquals(View.VISIBLE, a.binding.btnLock.getVisibility());
        assertNotEquals(View.VISIBLE, a.binding.btnZoomPlus.getVisibility());
        assertEquals(View.GONE, a.binding.tvZoomValue.getVisibility());
        assertTrue(keepsScreenOn(a));
        assertEquals(0.3f, a.getWindow().getAttributes().screenBrightness, 0.0001f);
        // The first lock shows the locked-view info dialog and records that first use is over.
        assertEquals(app.getString(R.string.info_view_locked), dialog(a).message);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(R.string.pref_key_first_use), true));
        // Notification id 100 is where the lock notification is expected, posted on a channel of
        // high importance.
        Notification posted = shadowOf(notifications).getNotification(100);
        assertEquals("trace_notification_channel_id", posted.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel(posted.getChannelId()).getImportance());

        // Its first action must carry the unlock action; sending it delivers the broadcast to the
        // activity's receiver, which should undo every lock effect checked above.
        assertEquals("dev.example.tracer.ACTION_UNLOCK", shadowOf(posted.actions[0].actionIntent).getSavedIntent().getAction());
        posted.actions[0].actionIntent.send();
        TraceImageActivityTest.idle();
        assertFalse(a.isLocked);
        assertNull(shadowOf(notifications).getNotification(100));
        assertEquals(View.VISIBLE, a.binding.btnLock.getVisibility());
        assertEquals(View.VISIBLE, a.binding.tvZoomValue.getVisibility());
        assertFalse(keepsScreenOn(a));
        // A negative window brightness means the window no longer overrides the system brightness.
        assertTrue(a.getWindow().getAttributes().screenBrightness < 0);

        // The info dialog is dismissed so that finding no dialog after a second lock proves none
        // was shown again.
        dialog(a).dismiss();
        TraceImageActivityTest.idle();
        a.binding.btnLock.performClick();
        TraceImageActivityTest.idle();
        assertNull(dialog(a)); // the info dialog is shown on the first lock only
    }

    @Test
    public void refused_permission_shows_rationale_asking_for_post_notifications() throws Exception {
        TraceImageActivity a = startLockedBefore();
        // With a rationale wanted, locking posts nothing and shows the rationale dialog instead.
        shadowOf(app).denyPermissions(NOTIFY);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(NOTIFY, true);
        a.binding.btnLock.performClick();
        TraceImageActivityTest.idle();
        assertNull(shadowOf(notifications).getNotification(100));
        assertEquals(app.getString(R.string.err_notification_permission_denied_rationale), dialog(a).message);
        dialog(a).binding.tvPositive.performClick();
        // Accepting the rationale requests the permission under request code 800.
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(800, request.requestCode);
        assertEquals(NOTIFY, request.requestedPermissions[0]);

        shadowOf(app).grantPermissions(NOTIFY);
        // Grant result 0 is PackageManager.PERMISSION_GRANTED, so the activity goes on to post the
        // lock notification.
        a.onRequestPermissionsResult(800, new String[] {NOTIFY}, new int[] {0});
        assertEquals("trace_notification_channel_id", shadowOf(notifications).getNotification(100).getChannelId());
    }

    @Test
    public void refused_permission_without_rationale_shows_denied_dialog_to_settings() throws Exception {
        TraceImageActivity a = startLockedBefore();
        shadowOf(app).denyPermissions(NOTIFY);
        // No rationale is set, so the denied dialog appears and its positive button opens this
        // app's details in the system settings.
        a.binding.btnLock.performClick();
        TraceImageActivityTest.idle();
        assertEquals(app.getString(R.string.err_notification_permission_denied), dialog(a).message);
        dialog(a).binding.tvPositive.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void below_api_33_the_notification_is_posted_without_permission() throws Exception {
        TraceImageActivity a = start();
        shadowOf(app).denyPermissions(NOTIFY);
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so at 32 the refusal does
        // not stop the post.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        a.binding.btnLock.performClick();
        assertEquals("trace_notification_channel_id", shadowOf(notifications).getNotification(100).getChannelId());
    }

    @Test
    public void back_twice_unlocks_only_when_that_setting_is_on() throws Exception {
        // With back-press unlock off, two presses leave the view locked, keep the activity open
        // and show the back-disabled toast.
        TraceImageActivity off = start();
        off.binding.btnLock.performClick();
        off.onBackPressed();
        off.onBackPressed();
        assertTrue(off.isLocked);
        assertFalse(off.isFinishing());
        assertEquals(app.getString(R.string.back_button_disabled), ShadowToast.getTextOfLatestToast());

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pk_back_press_unlock), true).commit();
        // A fresh activity is started after turning the setting on; its first press only warns,
        // the second unlocks without finishing.
        TraceImageActivity on = start();
        on.binding.btnLock.performClick();
        on.onBackPressed();
        assertTrue(on.isLocked);
        assertEquals(app.getString(R.string.press_back_again_unlock), ShadowToast.getTextOfLatestToast());
        on.onBackPressed();
        assertFalse(on.isLocked);
        assertFalse(on.isFinishing());
    }

    @Test
    public void leaving_while_locked_unlocks_in_background_and_returning_locks_again() throws Exception {
        // The image uri goes in as a string extra because the activity is built by a controller
        // here, so the test can drive pause, stop and restart itself.
        Intent intent = new Intent(app, TraceImageActivity.class)
                .putExtra("key_uri_picked_image", TraceImageActivityTest.image(app).toString());
        ActivityController<TraceImageActivity> controller = Robolectric.buildActivity(TraceImageActivity.class, intent).setup();
        TraceImageActivity a = controller.get();
        assertTrue(receiverRegistered(a));
        a.binding.btnLock.performClick();
        // Stopping keeps isLocked set but unregisters the receiver, cancels the notification and
        // clears the keep-screen-on flag.
        controller.pause().stop();
        TraceImageActivityTest.idle();
        assertTrue(a.isLocked);
        assertFalse(receiverRegistered(a));
        assertNull(shadowOf(notifications).getNotification(100));
        assertFalse(keepsScreenOn(a));

        // Coming back re-registers the receiver and restores the screen-on flag, hidden controls
        // and notification from the lock state that was kept.
        controller.restart().start().resume();
        TraceImageActivityTest.idle();
        assertTrue(receiverRegistered(a));
        assertTrue(keepsScreenOn(a));
        assertNotEquals(View.VISIBLE, a.binding.btnLock.getVisibility());
        assertEquals("trace_notification_channel_id", shadowOf(notifications).getNotification(100).getChannelId());
    }
}
