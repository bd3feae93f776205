// Stand-in for Google Play Billing's BillingResult (not available here); every result object is a billingcore.ResultInfo.
package com.android.billingclient.api;

import G1.e_2;

public class BillingResult extends e_2 {
    public final int responseCode;

    protected BillingResult(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
        this.responseCode = responseCode;
    }
}
