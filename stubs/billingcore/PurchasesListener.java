// Stand-in for Google Play Billing's PurchasesResponseListener under an invented name (the answer to G1.b_2.c, the in-app purchases query).
package billingcore;

import java.util.List;

public interface PurchasesListener {
    void onPurchases(ResultInfo result, List purchases);
}
