// Stand-in for Google Play Billing's internal table of fixed results under its R8 name (same results as billingcore.StandardResults).
package G1;

import billingcore.ResultInfo;
import billingcore.StandardResults;

public final class m_2 {
    private m_2() {
    }

    public static final ResultInfo k = StandardResults.SERVICE_DISCONNECTED;
    public static final ResultInfo q = new ResultInfo(-2, "Feature is not supported.");
    public static final ResultInfo e = new ResultInfo(5, "SKU type can't be empty.");
}
