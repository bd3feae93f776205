// Stand-in for Google Play Billing's client internals under an invented name: connection, capability flags, task runner, and the answers of the absent Play Store from the state that BillingClient's test hooks set.
package billingcore;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import telemetry.EventLogger;

public class BillingClientCore {
    public final Context context;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final EventLogger eventLogger = new EventLogger();
    public final String libraryVersion = "4.0.0";
    public final boolean pendingPurchasesEnabled;
    public final boolean alternativeBillingEnabled = false;
    // What the connected service supports; all false while disconnected.
    public boolean subscriptionsSupported;
    public boolean extraParamsSupported;
    public boolean multiItemSupported;
    public boolean productDetailsSupported;
    public boolean offerTokenSupported;
    public boolean packageNameParamSupported;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;
    private volatile ExecutorService executor;

    // The Play Store's side: empty catalogue, no purchases, no forced code unless a test sets them.
    private static List<SkuDetails> catalogue = new ArrayList<>();
    private static List<Purchase> purchases = new ArrayList<>();
    private static Integer testResponseCode;
    private static final List<BillingClientCore> connected = new ArrayList<>();

    protected BillingClientCore(Context context, PurchasesUpdatedListener listener, boolean pendingPurchasesEnabled) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
        this.pendingPurchasesEnabled = pendingPurchasesEnabled;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The real client binds to the Play Store's billing service. Here the answer is posted to the
     * main thread, and setup succeeds unless a test forced a code other than OK.
     */
    public void startConnection(BillingClientStateListener listener) {
        uiHandler.post(() -> {
            ResultInfo result = ready ? null : testAnswer();
            if (result == null) {
                setConnected(true);
                result = StandardResults.OK;
            }
            listener.onBillingSetupFinished(result);
        });
    }

    public void endConnection() {
        setConnected(false);
    }

    /**
     * Every capability flag is switched on or off with the connection as a group. The real client
     * sets each flag from what the installed Play Store reports.
     */
    private void setConnected(boolean on) {
        ready = on;
        subscriptionsSupported = on;
        extraParamsSupported = on;
        multiItemSupported = on;
        productDetailsSupported = on;
        offerTokenSupported = on;
        packageNameParamSupported = on;
        synchronized (BillingClientCore.class) {
            connected.remove(this);
            if (on) {
                connected.add(this);
            }
        }
        if (on && executor == null) {
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "BillingClient");
                t.setDaemon(true);
                return t;
            });
        } else if (!on && executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** Runs the task off the main thread; onTimeout runs on the handler if it has not finished in time. Null if not connected. */
    public Future<?> submit(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        ExecutorService ex = executor;
        if (ex == null) {
            return null;
        }
        Future<?> future;
        try {
            future = ex.submit(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
        if (onTimeout != null) {
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMillis);
        }
        return future;
    }

    public void deliverResult(ResultInfo result) {
        purchasesUpdatedListener.onPurchasesUpdated(result, null);
    }

    // ---- the Play Store's answers ----

    /** The code a test forced, unless none or OK; null means answer normally. */
    protected static synchronized ResultInfo testAnswer() {
        if (testResponseCode == null || testResponseCode == 0) {
            return null;
        }
        return new ResultInfo(testResponseCode, "Response code set by a test.");
    }

    /**
     * Unlike the Play Store, this never returns a BUY_INTENT pending intent. The first matching
     * case decides the code. For example, an item that is in the catalogue and owned gives 7. An
     * item that is in the catalogue and not owned gives 1, user canceled, and nothing is paid.
     */
    Bundle buyIntent(String productId, String skuType) {
        int code;
        String message;
        synchronized (BillingClientCore.class) {
            if (testResponseCode != null) {
                code = testResponseCode;
                message = "Response code set by a test.";
            } else if (skuDetails(skuType, java.util.Collections.singletonList(productId)).isEmpty()) {
                code = 4;
                message = "Item is not in the catalogue.";
            } else if (owned(productId)) {
                code = 7;
                message = "Item is already owned.";
            } else {
                code = 1;
                message = "No Play Store here to pay in: the purchase flow ended unpaid.";
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", code);
        answer.putString("DEBUG_MESSAGE", message);
        return answer;
    }

    protected static synchronized List<SkuDetails> skuDetails(String skuType, List<?> skus) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : catalogue) {
            if (details.getType().equals(skuType) && skus.contains(details.getSku())) {
                found.add(details);
            }
        }
        return found;
    }

    protected static synchronized List<Purchase> ownedPurchases() {
        return new ArrayList<>(purchases);
    }

    private static boolean owned(String productId) {
        for (Purchase purchase : purchases) {
            if (purchase.getSkus().contains(productId)) {
                return true;
            }
        }
        return false;
    }

    private static int indexOfToken(String purchaseToken) {
        for (int i = 0; i < purchases.size(); i++) {
            if (purchases.get(i).getPurchaseToken().equals(purchaseToken)) {
                return i;
            }
        }
        return -1;
    }

    protected static ResultInfo consume(String purchaseToken) {
        return settle(purchaseToken, true);
    }

    protected static ResultInfo acknowledge(String purchaseToken) {
        return settle(purchaseToken, false);
    }

    /** Consumes (removes) or acknowledges the owned purchase with this token. */
    private static synchronized ResultInfo settle(String purchaseToken, boolean consume) {
        ResultInfo forced = testAnswer();
        if (forced != null) {
            return forced;
        }
        int i = indexOfToken(purchaseToken);
        if (i < 0) {
            return new ResultInfo(8, "Item is not owned by the user.");
        }
        if (consume) {
            purchases.remove(i);
            return StandardResults.OK;
        }
        Purchase purchase = purchases.get(i);
        try {
            JSONObject json = new JSONObject(purchase.originalJson.toString());
            json.put("acknowledged", true);
            purchases.set(i, new Purchase(json.toString(), purchase.getSignature()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return StandardResults.OK;
    }

    // ---- state setters behind BillingClient's test hooks ----

    protected static synchronized void storeCatalogue(List<SkuDetails> skuDetails) {
        catalogue = new ArrayList<>(skuDetails);
    }

    /** Stores the owned purchases and reports them to every connected client's PurchasesUpdatedListener. */
    protected static synchronized void storePurchases(List<Purchase> owned) {
        purchases = new ArrayList<>(owned);
        for (BillingClientCore client : connected) {
            List<Purchase> update = new ArrayList<>(owned);
            if (client.purchasesUpdatedListener != null && !update.isEmpty()) {
                client.uiHandler.post(() -> client.purchasesUpdatedListener.onPurchasesUpdated(StandardResults.OK, update));
            }
        }
    }

    protected static synchronized void storeResponseCode(Integer code) {
        testResponseCode = code;
    }

    protected static synchronized void resetStore() {
        catalogue = new ArrayList<>();
        purchases = new ArrayList<>();
        testResponseCode = null;
        connected.clear();
    }
}
