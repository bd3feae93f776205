package donate.billing

import miritia.tracer.ui.activity.DonateActivity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.acknowledgePurchase

/**
 * Acknowledges the purchase with the Google Play Billing Library and returns the billing result.
 * @throws [IllegalArgumentException] If the purchase token is not set
 */
suspend fun ConsumePurchase(activity: DonateActivity, consumeParams: AcknowledgePurchaseParams.Builder): BillingResult {
	// Building here throws IllegalArgumentException when no purchase token was set on the builder.
	val v = activity.billingClient
	// Suspends until Play Billing reports the acknowledge result.
	return v.acknowledgePurchase(consumeParams.build())
}
