/*
 * Callback whose g(Object) behaviour is selected by mode. Modes 1 and 3 receive update info for
 * TraceImageActivity and HomeActivity. When an update is available they set updateType and then
 * either show an update dialog wired to mode 0 or 2, or register the flexible update listener; in
 * both cases they reveal an indicator view. Modes 0 and 2 are dialog actions that start the update
 * through the activity's updateLauncher. Any other mode settles a future from a finished job's
 * outcome. Every branch returns c5.l_2.a.
 */
package app.trace.ui;

import weltaro.trace.R;

import android.util.Log;
import android.widget.ImageButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import weltaro.trace.TraceImageActivity;

import miritia.tracer.ui.activity.HomeActivity;

import handlers.DialogButtonHandler;

import app.trace.dialog.MessageDialog;

import Q3.o_2;

import java.util.concurrent.CancellationException;

import databinding.ActivityTraceImageBinding;

import y5.L;
import y5.x_2;

public final class UpdateCheckCallback extends p5.h implements o5.l_2 {
    // Selects which callback this instance acts as
    public final int mode;
    public final Object payload;
    public final Object owner;

    /**
     * This constructor fixes mode 1, with owner holding the TraceImageActivity and payload the
     * manager; mode 3 expects these two slots the other way round.
     */
    public UpdateCheckCallback(TraceImageActivity activity, y3.e_2 appUpdateManager) {
        super(1);
        this.mode = 1;
        this.owner = activity;
        this.payload = appUpdateManager;
    }

    /**
     * payload holds the update info and owner the activity, which are the slots modes 0 and 2
     * read.
     */
    public UpdateCheckCallback(y3.e_2 appUpdateManager, y3.a_2 appUpdateInfo, AppCompatActivity activity, int i) {
        super(1);
        this.mode = i;
        this.payload = appUpdateInfo;
        this.owner = activity;
    }

    /**
     * The caller chooses what goes in each slot. Mode 3 expects a HomeActivity in payload and the
     * manager in owner; the default mode expects a v.h completer in payload and an x_2 in owner.
     */
    public UpdateCheckCallback(Object payload, int i, final Object owner) {
        super(1);
        this.mode = i;
        this.payload = payload;
        this.owner = owner;
    }

    private Object handleHomeUpdateInfo(Object obj) {
        y3.a_2 updateInfo = (y3.a_2) obj;
        HomeActivity activity = (HomeActivity) this.payload;
        Log.d(activity.tag, "checkForAppUpdateInGooglePlay: AppUpdateManager#addOnSuccessListener");
        activity.appUpdateInfo = updateInfo;
        // Only updateInfo.a equal to 2 is treated as an available update, as the log line states;
        // any other value returns without touching the views.
        if (updateInfo.a == 2) {
            String tag = activity.tag;
            Log.d(tag, "checkForAppUpdateInGooglePlay: isUpdateAvailable true");
            y3.e_2 manager = (y3.e_2) this.owner;
            int priority = updateInfo.b;
            // The branch depends on updateInfo.b. A value of 4 or more with a(1) true gives
            // updateType 1 and a dialog; a value below 4 with a(0) true gives updateType 0 and the
            // listener. For example, b 4 with a(1) false matches neither branch, so nothing
            // further happens.
            if (priority >= 4 && updateInfo.a(1)) {
                activity.updateType = 1;
                Log.d(tag, "checkForAppUpdateInGooglePlay: Immediate Update");
                String string = activity.getString(R.string.update_available_immediate);
                p5.g_2.d(string, "getString(weltaro.trac\u2026date_available_immediate)");
                String string1 = activity.getString(R.string.update_now);
                p5.g_2.d(string1, "getString(weltaro.trace.R.string.update_now)");
                String string2 = activity.getString(R.string.update_later);
                p5.g_2.d(string2, "getString(weltaro.trace.R.string.update_later)");
                UpdateCheckCallback dialogCallback = new UpdateCheckCallback(manager, updateInfo, activity, 2);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                p5.g_2.d(fragmentManager, "supportFragmentManager");
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // A fragment already tagged "dialog" is removed by this transaction, which is
                // committed after the new dialog is shown.
                Fragment previousDialog = fragmentManager.findFragmentByTag("dialog");
                if (previousDialog != null) {
                    transaction.remove(previousDialog);
                }
                MessageDialog messageDialog = new MessageDialog(activity, string, true, string1, string2);
                messageDialog.iconType = 2;
                messageDialog.listener = new DialogButtonHandler(dialogCallback, 9, null);
                messageDialog.show(activity.getSupportFragmentManager(), "dialog");
                transaction.commit();
                o_2 binding = activity.binding;
                if (binding == null) {
                    p5.g_2.i("binding");
                    throw null;
                }
                ((ImageButton) binding.f).setVisibility(0);
            } else if (priority < 4 && updateInfo.a(0)) {
                activity.updateType = 0;
                Log.d(tag, "checkForAppUpdateInGooglePlay: Flexible Update");
                o_2 binding = activity.binding;
                if (binding == null) {
                    p5.g_2.i("binding");
                    throw null;
                }
                ((ImageButton) binding.f).setVisibility(0);
                FlexibleUpdateListener listener = activity.flexibleUpdateListener;
                if (listener == null) {
                    p5.g_2.i("flexibleUpdateListener");
                    throw null;
                }
                // The listener is added while holding the manager's monitor, so it does not
                // interleave with other code that locks the same manager.
                synchronized (manager) {
                    manager.b.a(listener);
                }
            }
        }
        return c5.l_2.a;
    }

    @Override
    public final Object g(Object obj) {
        // The whole switch runs inside a try, so any throwable, including the one taken from a
        // y5.l_2 state, leaves through rethrow unchanged.
        try {
            c5.l_2 unit = c5.l_2.a;
            switch (this.mode) {
                case 0: {
                    p5.g_2.e((MessageDialog) obj, "it");
                    // Mode 0 reads the launcher from owner and the info from payload, matching the
                    // four-argument constructor.
                    ActivityResultLauncher<IntentSenderRequest> launcher = ((TraceImageActivity) this.owner).updateLauncher;
                    y3.m_2 options = y3.m_2.a(1).a();
                    y3.e_2.c((y3.a_2) this.payload, launcher, options);
                    return unit;
                }
                case 1: {
                    y3.a_2 updateInfo = (y3.a_2) obj;
                    TraceImageActivity activity = (TraceImageActivity) this.owner;
                    activity.appUpdateInfo = updateInfo;
                    // This mirrors mode 3 for TraceImageActivity: the immediate case uses the
                    // activity's own showDialog with a mode-0 callback, and both cases reveal
                    // ivStencilBusy.
                    if (updateInfo.a == 2) {
                        y3.e_2 manager = (y3.e_2) this.payload;
                        int priority = updateInfo.b;
                        if (priority >= 4 && updateInfo.a(1)) {
                            activity.updateType = 1;
                            String string = activity.getString(R.string.update_available_immediate);
                            p5.g_2.d(string, "getString(R.string.update_available_immediate)");
                            String string1 = activity.getString(R.string.update_now);
                            p5.g_2.d(string1, "getString(R.string.update_now)");
                            String string2 = activity.getString(R.string.update_later);
                            p5.g_2.d(string2, "getString(R.string.update_later)");
                            activity.showDialog(string, true, 2, string1, string2, new UpdateCheckCallback(manager, updateInfo, activity, 0));
                            ActivityTraceImageBinding binding = activity.binding;
                            if (binding == null) {
                                p5.g_2.i("binding");
                                throw null;
                            }
                            binding.ivStencilBusy.setVisibility(0);
                        } else if (priority < 4 && updateInfo.a(0)) {
                            activity.updateType = 0;
                            ActivityTraceImageBinding binding = activity.binding;
                            if (binding == null) {
                                p5.g_2.i("binding");
                                throw null;
                            }
                            binding.ivStencilBusy.setVisibility(0);
                            FlexibleUpdateListener listener = activity.flexibleUpdateListener;
                            if (listener == null) {
                                p5.g_2.i("flexibleUpdateListener");
                                throw null;
                            }
                            synchronized (manager) {
                                manager.b.a(listener);
                            }
                        }
                    }
                    return unit;
                }
                case 2: {
                    p5.g_2.e((MessageDialog) obj, "it");
                    ActivityResultLauncher<IntentSenderRequest> updateLauncher = ((HomeActivity) this.owner).updateLauncher;
                    y3.m_2 options = y3.m_2.a(1).a();
                    y3.e_2.c((y3.a_2) this.payload, updateLauncher, options);
                    return unit;
                }
                case 3:
                    return handleHomeUpdateInfo(obj);
                default: {
                    // Here obj is a throwable, or null when the job completed normally, in which
                    // case the result is read from owner's state.
                    Throwable th = (Throwable) obj;
                    v.h completer = (v.h) this.payload;
                    if (th == null) {
                        Object state = ((x_2) this.owner).G();
                        // A state of type L means the job has not finished, so no value is read; a
                        // y5.l_2 state carries a throwable, which is thrown instead.
                        if (state instanceof L) {
                            throw new IllegalStateException("This job has not completed yet");
                        }
                        if (state instanceof y5.l_2) {
                            throw ((y5.l_2) state).a;
                        }
                        Object value = y5.u_2.t(state);
                        // d is set before each attempt, but a, b and c are cleared only when the
                        // future accepts the outcome, so a future that is already settled keeps
                        // its references.
                        completer.d = true;
                        v.j_2 future = completer.b;
                        if (future != null && future.v.j(value)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    } else if (th instanceof CancellationException) {
                        // Cancellation maps to cancel(true) rather than to an exceptional result.
                        completer.d = true;
                        v.j_2 future = completer.b;
                        if (future != null && future.v.cancel(true)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    } else {
                        completer.d = true;
                        v.j_2 future = completer.b;
                        if (future != null && future.v.k(th)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    }
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // rethrow always throws; the throw keyword here only lets the statement end the
            // method.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable object propagates as it
        // is, whether checked or not.
        throw (T) thrown;
    }
}
