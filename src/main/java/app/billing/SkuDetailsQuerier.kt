package app.billing

import G1.b_2
import G1.e_2
import G1.h
import G1.m_2
import W0.c_2
import a.a_2
import android.util.Log
import com.google.android.gms.internal.play_billing.F0_2
import com.google.android.gms.internal.play_billing.u0_2
import com.google.android.gms.internal.play_billing.u_2
import com.google.android.gms.internal.play_billing.x0_2
import com.google.android.gms.internal.play_billing.z0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import y5.B_2

class SkuDetailsQuerier {

    @JvmField
    var logTag: String? = null

    /**
     * Queries the BillingClient for the details of the in-app donation SKUs
     *
     * @param billingClient The Billing Client for which we query the SKU details.
     * @return [Flow] emitting the result of the SKU details query
     */
    suspend fun querySkuDetails2(billingClient: b_2): Flow<h> {
        // logTag may still be null here if it was never assigned.
        Log.d(logTag, "querySkuDetails()")

        /*
           BillingResult object can be used for success/error checks.
             => responseCode contains the Billing response code. Check for BillingResponseCode.OK to determine success/failure.
             => debugMessage act as an extension for responseCode.
         */
        val inAppBillingResult: e_2

        // A disconnected client uses result m_2.k; a response code of 0 is logged as a success
        // event, anything else as a failure.
        if (!billingClient.b()) {
            inAppBillingResult = m_2.k
            if (inAppBillingResult.a != 0) {
                billingClient.f.l(a_2.u0(2, 5, inAppBillingResult))
            } else {
                billingClient.f.m(a_2.v0(5))
            }
        } else {
            // On a connected client this path always reports the feature-unsupported result m_2.q,
            // so the logged response code never comes from a real query.
            val skuType = "inapp"
            com.google.android.gms.internal.play_billing.m_2.e(
                "BillingClient",
                "Unsupported feature: $skuType"
            )
            // Set the feature related error result
            inAppBillingResult = m_2.q
            if (inAppBillingResult.a != 0) {
                // Logs the failed result together with its response code and debug message
                val eventBuilder: u_2 = u0_2.n()
                val resultBuilder: u_2 = z0_2.m()
                resultBuilder.c()
                z0_2.n(resultBuilder.v as z0_2, inAppBillingResult.a)
                resultBuilder.c()
                z0_2.o(resultBuilder.v as z0_2, inAppBillingResult.b)
                resultBuilder.c()
                z0_2.p(resultBuilder.v as z0_2, 34)
                eventBuilder.c()
                u0_2.p(eventBuilder.v as u0_2, resultBuilder.a() as z0_2)
                eventBuilder.c()
                u0_2.m(eventBuilder.v as u0_2, 5)
                val extraBuilder: u_2 = F0_2.m()
                extraBuilder.c()
                F0_2.n(extraBuilder.v as F0_2, 1)
                val extra = extraBuilder.a() as F0_2
                eventBuilder.c()
                u0_2.q(eventBuilder.v as u0_2, extra)
                billingClient.f.l(eventBuilder.a() as u0_2)
            } else {
                val eventBuilder: u_2 = x0_2.m()
                eventBuilder.c()
                x0_2.o(eventBuilder.v as x0_2, 5)
                val extraBuilder: u_2 = F0_2.m()
                extraBuilder.c()
                F0_2.n(extraBuilder.v as F0_2, 1)
                val extra = extraBuilder.a() as F0_2
                eventBuilder.c()
                x0_2.n(eventBuilder.v as x0_2, extra)
                billingClient.f.m(eventBuilder.a() as x0_2)
            }
        }
        Log.i(logTag, "BillingClient Response code: ${inAppBillingResult.a}")

        // The SKU ids are fixed in code; adding a donation tier means adding its id here.
        val skuList = ArrayList<String>()
        skuList.add("donate_1")
        skuList.add("donate_2")

        val queryParams = c_2()
        queryParams.v = ArrayList(skuList)
        queryParams.u = "inapp"

        // The query runs on the dispatcher B_2.b, and the flow emits exactly one result.
        val skuDetailsResult = withContext(B_2.b) {
            DonateSkuQuery(
                billingClient,
                queryParams
            ).invokeSuspend() as h
        }
        return flowOf(skuDetailsResult)
    }
}
