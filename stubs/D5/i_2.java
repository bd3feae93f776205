// Stand-in for Google Play Billing's query-timeout runnable under its R8 name: answers the listener with SERVICE_TIMEOUT.
package D5;

import G1.b_2;
import a.a_2;
import billingcore.StandardResults;

import com.android.billingclient.api.SkuDetailsResponseListener;

public class i_2 implements Runnable {
    private final b_2 client;
    private final SkuDetailsResponseListener listener;

    public i_2(b_2 client, SkuDetailsResponseListener listener, int kind, boolean flag) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.f.l(a_2.u0(24, 8, StandardResults.TIMEOUT));
        listener.F(StandardResults.TIMEOUT, null);
    }
}
