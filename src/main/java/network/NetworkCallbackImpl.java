package network;

import android.net.ConnectivityManager;
import android.net.Network;

import miritia.tracer.R;
import miritia.tracer.ui.activity.DonateActivity;

/**
 * Follows the default network for the donate screen: the error layout while offline, the list
 * once online again.
 */
public final class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
    public final DonateActivity activity;

    public NetworkCallbackImpl(DonateActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onAvailable(Network network) {
        // Callbacks arrive on a ConnectivityManager thread, so the view change is posted to the UI
        // thread. showMessage(false, "") clears the error.
        activity.runOnUiThread(() -> activity.showMessage(false, ""));
    }

    @Override
    public void onLost(Network network) {
        activity.runOnUiThread(() -> activity.showMessage(true, activity.getString(R.string.err_internet_disconnected)));
    }
}
