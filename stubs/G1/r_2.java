// Stand-in for Google Play Billing's SKU details query task under its R8 name: runs the query against the stand-in's catalogue and answers the listener.
package G1;

import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;
import java.util.concurrent.Callable;

public class r_2 implements Callable<Object> {
    private final b_2 client;
    private final String skuType;
    private final List<?> skus;
    private final SkuDetailsResponseListener listener;

    public r_2(b_2 client, String skuType, List<?> skus, SkuDetailsResponseListener listener, int kind) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Object call() {
        client.querySkuDetails(skuType, skus, listener);
        return null;
    }
}
