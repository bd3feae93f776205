/*
 * Runs each in-app update case on both HomeActivity and TraceImageActivity by looping over a home
 * flag. Each test sets the reported update before the screen starts, then checks what the screen
 * shows and which update type and launcher y3.e_2 recorded as started. start, the per-screen view
 * helpers and finishFlow let one test body serve both screens. The reset after each test keeps
 * values set through y3.e_2 from reaching the next test.
 */
package app.trace.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.play.core.install.model.InstallStatus;

import miritia.tracer.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import weltaro.trace.TraceImageActivity;

/** In-app update on Home and the Trace screen, against the y3.e_2 stand-in; each job on both screens. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @After
    public void reset() {
        y3.e_2.reset();
    }

    /** Starts a screen while the stand-in reports the given update. */
    private static ActivityController<? extends AppCompatActivity> start(boolean home, int availability, int priority, int... types) {
        // Resetting first is needed because each loop iteration starts a second screen within the
        // same test, while the @After reset runs only once at the end.
        y3.e_2.reset();
        y3.e_2.setUpdate(availability, priority, types);
        ActivityController<? extends AppCompatActivity> c = home
                ? Robolectric.buildActivity(HomeActivity.class)
                : Robolectric.buildActivity(TraceImageActivity.class, new Intent(Intent.ACTION_SEND).setType("text/plain"));
        c.setup();
        // Idling runs the tasks posted during setup, so their effects are visible as soon as the
        // controller is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /**
     * Each helper maps one role to the matching member of whichever screen a is, so the assertions
     * are written once for both screens.
     */
    private static View button(Activity a) {
        return a instanceof HomeActivity ? (View) ((HomeActivity) a).binding.f : ((TraceImageActivity) a).binding.ivStencilBusy;
    }

    private static LinearProgressIndicator progress(Activity a) {
        return a instanceof HomeActivity ? (LinearProgressIndicator) ((HomeActivity) a).binding.b : ((TraceImageActivity) a).binding.lpiStenciling;
    }

    private static Object launcher(Activity a) {
        return a instanceof HomeActivity ? ((HomeActivity) a).updateLauncher : ((TraceImageActivity) a).updateLauncher;
    }

    private static TextView find(View v, String text) {
        // Depth-first search for a shown TextView whose text equals the given text. isShown checks
        // the whole ancestor chain, so anything inside a hidden parent is skipped. It returns null
        // when nothing matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return (TextView) v;
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Finishes the started flow with a result code, as the update screen would. */
    @SuppressWarnings("unchecked")
    private static void finishFlow(Activity a, int resultCode) {
        // A throwaway immutable PendingIntent supplies the sender that IntentSenderRequest
        // requires. Launching it through the launcher recorded by y3.e_2 leaves an intent-sender
        // request on the shadow, whose request code is then answered with resultCode.
        PendingIntent pi = PendingIntent.getActivity(a, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        ((ActivityResultLauncher<Object>) y3.e_2.startedLauncher).launch(new IntentSenderRequest.Builder(pi).build());
        ShadowActivity shadow = shadowOf(a);
        shadow.callOnActivityResult(shadow.getLastIntentSenderRequest().requestCode, resultCode, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noUpdateDoesNothing() {
        for (boolean home : new boolean[] {true, false}) {
            // Availability 1 with no allowed types. The pause and resume show that resuming starts
            // nothing either.
            ActivityController<? extends AppCompatActivity> c = start(home, 1, 0);
            c.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            Activity a = c.get();
            assertEquals(View.GONE, button(a).getVisibility());
            assertNull(c.get().getSupportFragmentManager().findFragmentByTag("dialog"));
            // Progress reported now must still leave the bar hidden, since no download was
            // started.
            y3.e_2.setInstallState(InstallStatus.DOWNLOADING, 1, 2);
            assertEquals(View.GONE, progress(a).getVisibility());
            assertNull(y3.e_2.startedUpdateType);
        }
    }

    @Test
    public void immediateUpdateDialogStartsTheFlowAndReportsAFailure() {
        for (boolean home : new boolean[] {true, false}) {
            // Availability 2, priority 4, types 0 and 1 allowed: a dialog tagged "dialog" appears,
            // and its update_now button starts type 1 through the screen's own launcher.
            AppCompatActivity a = start(home, 2, 4, 0, 1).get();
            assertNotNull(a.getSupportFragmentManager().findFragmentByTag("dialog"));
            View dialog = ((androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog"))
                    .getDialog().getWindow().getDecorView();
            find(dialog, a.getString(weltaro.trace.R.string.update_now)).performClick();
            assertEquals(Integer.valueOf(1), y3.e_2.startedUpdateType);
            assertSame(launcher(a), y3.e_2.startedLauncher);

            ShadowToast.reset();
            // A cancelled result shows no toast, while result code 1 shows update_failed.
            finishFlow(a, Activity.RESULT_CANCELED);
            assertEquals(0, ShadowToast.shownToastCount());
            finishFlow(a, 1);
            assertEquals(a.getString(weltaro.trace.R.string.update_failed), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void flexibleUpdateDownloadsCompletesAndUnregisters() {
        for (boolean home : new boolean[] {true, false}) {
            // Priority 2 with only type 0 allowed: the button is visible, and a click starts type
            // 0.
            ActivityController<? extends AppCompatActivity> c = start(home, 2, 2, 0);
            Activity a = c.get();
            assertEquals(View.VISIBLE, button(a).getVisibility());
            button(a).performClick();
            assertEquals(Integer.valueOf(0), y3.e_2.startedUpdateType);
            assertSame(launcher(a), y3.e_2.startedLauncher);

            y3.e_2.setInstallState(InstallStatus.DOWNLOADING, 50, 200);
            assertEquals(View.VISIBLE, progress(a).getVisibility());
            // 50 of 200 downloaded shows as 25, because the bar is scaled to percent: 50 * 100 /
            // 200.
            assertEquals(25, progress(a).getProgress());
            y3.e_2.setInstallState(InstallStatus.DOWNLOADED, 200, 200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, progress(a).getVisibility());
            View root = a.getWindow().getDecorView();
            assertNotNull(find(root, a.getString(weltaro.trace.R.string.update_downloaded)));
            // The shown update_downloaded message offers update_now. Clicking it gives the
            // update_complete toast and hides the bar.
            find(root, a.getString(weltaro.trace.R.string.update_now)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(a.getString(weltaro.trace.R.string.update_complete), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, progress(a).getVisibility());

            // After recreate the controller holds the new screen. Once that screen is destroyed,
            // further progress reports must leave its bar hidden.
            y3.e_2.setUpdate(2, 2, 0);
            c.recreate();
            c.destroy();
            y3.e_2.setInstallState(InstallStatus.DOWNLOADING, 50, 200);
            assertEquals(View.GONE, progress(c.get()).getVisibility());
        }
    }

    @Test
    public void updateInProgressResumesTheImmediateFlow() {
        for (boolean home : new boolean[] {true, false}) {
            // Availability 3 with type 1 starts the immediate flow during setup, without any
            // click.
            ActivityController<? extends AppCompatActivity> c = start(home, 3, 4, 1);
            assertEquals(Integer.valueOf(1), y3.e_2.startedUpdateType);
            assertSame(launcher(c.get()), y3.e_2.startedLauncher);
        }
    }
}
