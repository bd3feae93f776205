// Stand-in for Google Play Billing's BillingFlowParams under an invented name (its fields as DonateSkuLaunchLambda fills them).
package billingcore;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class FlowParams {
    public boolean hasSkuPackageName;
    public UpdateParams updateParams;
    public ArrayList<SkuDetails> skuDetailsList;
    public List<?> productDetailsList;
}
