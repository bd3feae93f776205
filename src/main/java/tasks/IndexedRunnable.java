package tasks;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import miritia.tracer.ui.activity.HomeActivity;

/**
 * Shows and loads the home screen's ad banner, and marks the ad as requested.
 */
public final class IndexedRunnable implements Runnable {

    public final HomeActivity activity;

    public IndexedRunnable(final HomeActivity activity, final int index) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // binding.c must be an AdView or the cast throws. Views are touched here, so this must run
        // on the main thread.
        final AdView adView = (AdView) activity.binding.c;
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
        // Set as soon as the request starts, whether or not an ad later loads.
        activity.flag = true;
    }
}
