/*
 * Fills the injected fields of the home and donate activities. Each activity gets its own newly
 * built billing client. Only the home activity has its client's connection started here.
 */
package f1;

import android.content.Context;

import androidx.preference.PreferenceManager;

import app.donate.PurchaseListener;

import com.android.billingclient.api.BillingClient;

import donate.billing.HomeCallbackListener;

import miritia.tracer.ui.activity.DonateActivity;
import miritia.tracer.ui.activity.HomeActivity;

import recycler.DonateAdapter;

/**
 * The app's singleton component: it hands the activities their injected fields.
 */
public final class h {

    /**
     * The client is assigned to the activity field before startConnection, so the field is already
     * set when the connection callbacks on HomeCallbackListener run.
     */
    public final void injectHomeActivity(final HomeActivity activity) {
        activity.pref = PreferenceManager.getDefaultSharedPreferences(activity);
        activity.billingClient = billingClient(activity);
        activity.billingClient.startConnection(new HomeCallbackListener(activity, 2));
    }

    /**
     * The donate activity's connection is not started here. Its encryptedSharedPreferences field
     * receives the default shared preferences.
     */
    public final void injectDonateActivity(final DonateActivity activity) {
        activity.billingClient = billingClient(activity);
        activity.adapter = new DonateAdapter();
        activity.encryptedSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * A new client on every call, with pending purchases enabled and a new PurchaseListener
     * receiving purchase updates.
     */
    private static BillingClient billingClient(final Context context) {
        return BillingClient.newBuilder(context).setListener(new PurchaseListener()).enablePendingPurchases().build();
    }
}
