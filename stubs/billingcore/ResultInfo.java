// Stand-in for Google Play Billing's BillingResult under an invented name: the one result class of the stand-in.
package billingcore;

import com.android.billingclient.api.BillingResult;

public class ResultInfo extends BillingResult {
    public ResultInfo(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }

    public static ResultInfoBuilder builder() {
        return new ResultInfoBuilder();
    }
}
