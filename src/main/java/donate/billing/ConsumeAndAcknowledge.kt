/*
 * Acknowledges a purchase by building params from the token, running ConsumePurchase on the IO
 * dispatcher, and logging only when the response is OK.
 */
package donate.billing

import android.util.Log

import miritia.tracer.ui.activity.DonateActivity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Acknowledges the purchase on the IO dispatcher and logs the outcome.
 * */
suspend fun ConsumeAndAcknowledge(
    purchaseToken: String,
    activity: DonateActivity,
    purchase: Purchase
) {
    // The builder is passed unbuilt; ConsumePurchase calls build().
    val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken)
    val billingResult = withContext(Dispatchers.IO) {
        ConsumePurchase(activity, params)
    }

    // Any non-OK response returns without logging.
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) { // if result is OK
        Log.d(activity.logTag, "Purchase Consumed")
        // Reads the flag on the passed-in Purchase, which this function doesn't refresh after
        // acknowledging.
        if (purchase.isAcknowledged) {
            Log.d(activity.logTag, "Purchase Acknowledged")
        } else {
            Log.d(activity.logTag, "Purchase NOT Acknowledged")
        }
    }
}
