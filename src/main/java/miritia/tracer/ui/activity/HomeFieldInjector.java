/*
 * Runs HomeActivity's field injection through the app component the first time the activity's
 * context becomes available.
 */
package miritia.tracer.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the home activity's fields once, when its context becomes available.
 */
public final class HomeFieldInjector implements OnContextAvailableListener {

    public final HomeActivity activity;

    public HomeFieldInjector(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        // The activity's initialized flag stops a second callback from injecting again.
        if (!activity.initialized) {
            activity.initialized = true;
            ((f1.h) activity.b()).injectHomeActivity(activity);
        }
    }
}
