// Stand-in for billing-ktx's SkuDetailsResult under its R8 name: a = the BillingResult, b = the SkuDetails list (may be null).
package G1;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class h {
    public final BillingResult a;
    public final List<SkuDetails> b;

    public h(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        a = billingResult;
        b = skuDetailsList;
    }
}
