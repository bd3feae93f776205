// Stand-in for Google Play Billing's SkuDetailsResponseListener, its method under the R8 name F that app/billing/SkuQueryParams.kt calls.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void F(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
