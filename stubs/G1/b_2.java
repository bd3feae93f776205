// Stand-in for Google Play Billing's client implementation under its R8 name: a = endConnection, b = isReady, c = query in-app purchases, d = UI handler, f = event logger / f() = result of a task that could not start, g = submit.
package G1;

import android.content.Context;
import android.os.Handler;

import billingcore.BillingClientCore;
import billingcore.PurchasesListener;
import billingcore.ResultInfo;
import billingcore.StandardResults;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import telemetry.EventLogger;

public class b_2 extends BillingClientCore {
    public final EventLogger f = eventLogger;

    protected b_2(Context context, PurchasesUpdatedListener listener, boolean pendingPurchasesEnabled) {
        super(context, listener, pendingPurchasesEnabled);
    }

    public void a() {
        endConnection();
    }

    public boolean b() {
        return isReady();
    }

    /** Queries the owned in-app purchases; the answer goes to the listener on the main looper. */
    public void c(PurchasesListener listener) {
        ResultInfo failure = isReady() ? testAnswer() : StandardResults.SERVICE_DISCONNECTED;
        ResultInfo result = failure != null ? failure : StandardResults.OK;
        List<Purchase> owned = failure != null ? new ArrayList<>() : ownedPurchases();
        uiHandler.post(() -> listener.onPurchases(result, owned));
    }

    public Handler d() {
        return uiHandler;
    }

    public ResultInfo f() {
        return isReady() ? StandardResults.ERROR : StandardResults.SERVICE_DISCONNECTED;
    }

    public Future<?> g(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        return submit(task, timeoutMillis, onTimeout, handler);
    }

    void querySkuDetails(String skuType, List<?> skus, SkuDetailsResponseListener listener) {
        ResultInfo failure = isReady() ? testAnswer() : StandardResults.SERVICE_DISCONNECTED;
        if (failure != null) {
            listener.F(failure, null);
        } else {
            listener.F(StandardResults.OK, skuDetails(skuType, skus));
        }
    }
}
