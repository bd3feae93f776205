// Stand-in for Google Play Billing's BillingClient (Play Store absent); test hooks (tests only): setTestSkuDetails(List), setTestPurchases(List) (also reported to connected clients), setTestResponseCode(Integer), resetTestState().
package com.android.billingclient.api;

import android.content.Context;

import G1.b_2;
import billingcore.StandardResults;

import java.util.List;
import java.util.concurrent.Future;

public class BillingClient extends b_2 {
    private BillingClient(Context context, PurchasesUpdatedListener listener, boolean pendingPurchasesEnabled) {
        super(context, listener, pendingPurchasesEnabled);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        Future<?> task = submit(() -> {
            listener.onConsumeResponse(consume(token), token);
            return null;
        }, 30000L, () -> listener.onConsumeResponse(StandardResults.TIMEOUT, token), uiHandler);
        if (task == null) {
            listener.onConsumeResponse(f(), token);
        }
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        String token = params.getPurchaseToken();
        Future<?> task = submit(() -> {
            listener.onAcknowledgePurchaseResponse(acknowledge(token));
            return null;
        }, 30000L, () -> listener.onAcknowledgePurchaseResponse(StandardResults.TIMEOUT), uiHandler);
        if (task == null) {
            listener.onAcknowledgePurchaseResponse(f());
        }
    }

    /** Test hook: the SKU catalogue the absent Play Store holds. */
    public static void setTestSkuDetails(List<SkuDetails> skuDetails) {
        storeCatalogue(skuDetails);
    }

    /** Test hook: the purchases the user owns; connected clients get them through onPurchasesUpdated(OK, list). */
    public static void setTestPurchases(List<Purchase> purchases) {
        storePurchases(purchases);
    }

    /** Test hook: the code every call answers with (setup, queries, consume, acknowledge, buy intent); null answers normally. */
    public static void setTestResponseCode(Integer responseCode) {
        storeResponseCode(responseCode);
    }

    /** Test hook: empty catalogue, no purchases, no forced code, no connected clients. */
    public static void resetTestState() {
        resetStore();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        /**
         * build accepts a null listener and no enablePendingPurchases call here, unlike Play
         * Billing, which throws IllegalArgumentException.
         */
        public BillingClient build() {
            return new BillingClient(context, listener, pendingPurchasesEnabled);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }
}
