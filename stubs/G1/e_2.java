// Stand-in for Google Play Billing's BillingResult under its R8 name (a = response code, b = debug message); see BillingResult.
package G1;

public class e_2 {
    public final int a;
    public final String b;

    protected e_2(int responseCode, String debugMessage) {
        a = responseCode;
        b = debugMessage;
    }
}
