/*
 * Receives the billing client's connection callbacks for DonateActivity and keeps the activity's
 * connected flag in step with them, setting it before any other work in each callback.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import miritia.tracer.ui.activity.DonateActivity;

/**
 * On a working connection it asks for the SKUs; any other answer, and a lost connection, goes to
 * the activity's handleBillingResponse.
 */
public final class BillingConnectionListener implements BillingClientStateListener {
    public final DonateActivity activity;

    public BillingConnectionListener(DonateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // The flag is set before the query starts, so the activity already reads the client as
        // connected while the SKU results come in.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            activity.setBillingConnected(true);
            // The query is started straight from this callback's thread; only the error paths are
            // posted to the UI thread.
            activity.getViewModel().getAllSkus(activity.getBillingClient());
        } else {
            activity.runOnUiThread(() -> activity.handleBillingResponse(billingResult.responseCode));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        activity.setBillingConnected(false);
        // The flag is cleared first, so the error screen never meets a client still marked
        // connected. The response code is the library's SERVICE_DISCONNECTED constant.
        activity.runOnUiThread(() -> activity.handleBillingResponse(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED));
    }
}
