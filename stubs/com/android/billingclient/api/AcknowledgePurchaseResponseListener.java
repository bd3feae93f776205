// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (not available here).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
