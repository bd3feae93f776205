package j;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import miritia.tracer.ui.activity.HomeActivity;

/**
 * Injects the home activity's fields once, when its context becomes available.
 */
public final class j_2 implements OnContextAvailableListener {

    public final HomeActivity activity;

    public j_2(final HomeActivity activity, final int kind) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        if (!activity.initialized) {
            activity.initialized = true;
            ((f1.h) activity.b()).injectHomeActivity(activity);
        }
    }
}
