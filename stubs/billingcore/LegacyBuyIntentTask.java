// Stand-in for Google Play Billing's plain buy-intent request, under an invented name: asks the absent Play Store's side of BillingClientCore.
package billingcore;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class LegacyBuyIntentTask implements Callable<Bundle> {
    private final BillingClientCore client;
    private final String productId;
    private final String skuType;

    public LegacyBuyIntentTask(BillingClientCore client, String productId, String skuType, int apiVersion) {
        this.client = client;
        this.productId = productId;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(productId, skuType);
    }
}
