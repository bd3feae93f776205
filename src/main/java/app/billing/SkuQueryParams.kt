/*
 * Looks up item details by passing the type and id list held in params to the billing client, then
 * suspends on a CompletableDeferred whose value is returned as Any. The deferred is wrapped in a
 * listener. Each early-exit branch hands its result straight to that listener, while the normal
 * path gives the listener to a request started with a 30000 ms limit. A missing type or list
 * throws IllegalArgumentException before anything is started.
 */
package app.billing

import D5.i_2
import G1.b_2
import G1.m_2
import G1.r_2
import M0.j_2
import W0.c_2
import a.a_2
import android.text.TextUtils
import kotlinx.coroutines.CompletableDeferred

class DonateSkuQuery(
    private val billingClient: b_2,
    private val params: c_2
) {
    suspend fun invokeSuspend(): Any {
        val skuType = params.u as String? ?: throw IllegalArgumentException("SKU type must be set")
        val skuList = params.v as ArrayList<*>? ?: throw IllegalArgumentException("SKU list must be set")

        val deferred = CompletableDeferred<Any>()

        val listener = j_2(deferred)

        if (!billingClient.b()) {
            val billingResult = m_2.k
            billingClient.f.l(a_2.u0(2, 8, billingResult))
            listener.F(billingResult, null)
        } else if (TextUtils.isEmpty(skuType)) {
            com.google.android.gms.internal.play_billing.m_2.e(
                "BillingClient",
                "Please fix the input params. SKU type can't be empty."
            )
            val billingResult = m_2.e
            billingClient.f.l(a_2.u0(49, 8, billingResult))
            listener.F(billingResult, null)
        } else if (billingClient.g(
                // Starts the query with a 30000 ms timeout
                r_2(
                    billingClient, skuType, skuList, listener,
                    0
                ),
                30000L,
                i_2(billingClient, listener, 5, false),
                billingClient.d()
            ) == null
        ) {
            val billingResult = billingClient.f()
            billingClient.f.l(a_2.u0(25, 8, billingResult))
            listener.F(billingResult, null)
        }

        // Suspends until the deferred is completed; this method adds no timeout of its own.
        return deferred.await()
    }
}
