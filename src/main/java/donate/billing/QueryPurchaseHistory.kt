package donate.billing

import miritia.tracer.ui.activity.DonateActivity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.consumePurchase

/**
 * Consumes the purchase described by [consumeParams] and waits for the result.
 */
suspend fun QueryPurchaseHistory(activity: DonateActivity, consumeParams: ConsumeParams): ConsumeResult {
	// The client must already be connected; the suspending call only returns once Play Billing
	// reports the consume result.
	val v: BillingClient = activity.billingClient
	return v.consumePurchase(consumeParams)
}
