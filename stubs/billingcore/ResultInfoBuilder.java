// Stand-in for Google Play Billing's BillingResult.Builder under an invented name.
package billingcore;

public class ResultInfoBuilder {
    public int responseCode;
    public String debugMessage = "";

    public ResultInfo build() {
        return new ResultInfo(responseCode, debugMessage);
    }
}
