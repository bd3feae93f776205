/*
 * Holds in v one of two objects, and the constructor decides which. With the application, a()
 * supplies the app component. With a deferred, F completes it with a new G1.h built from the
 * billing result and the SKU list.
 */
package M0;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import kotlinx.coroutines.CompletableDeferred;

import miritia.common.di.TracerApplicationClass;

/**
 * Serves two callers: the application's component supplier and the SKU details listener that
 * completes a deferred result.
 */
public final class j_2 implements SkuDetailsResponseListener {

    public final Object v;

    public j_2(final TracerApplicationClass application) {
        this.v = application;
    }

    public j_2(final CompletableDeferred<Object> deferred) {
        this.v = deferred;
    }

    /**
     * Each call builds a new f1.h and ignores v. g_2 calls this once and keeps the result, so the
     * component stays a single instance only when it is reached through g_2.
     */
    public final Object a() {
        return new f1.h();
    }

    /**
     * Requires the instance built from the deferred. If v holds the application, the cast throws
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void F(final BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
        ((CompletableDeferred<Object>) v).complete(new G1.h(billingResult, skuDetailsList));
    }
}
