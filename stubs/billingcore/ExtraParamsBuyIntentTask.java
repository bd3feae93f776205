// Stand-in for Google Play Billing's buy-intent request with extra params, under an invented name: asks the absent Play Store's side of BillingClientCore.
package billingcore;

import android.os.Bundle;

public class ExtraParamsBuyIntentTask extends LegacyBuyIntentTask {
    public ExtraParamsBuyIntentTask(BillingClientCore client, int apiVersion, String productId, String skuType, FlowParams params, Bundle extraParams) {
        super(client, productId, skuType, apiVersion);
    }
}
