package donate.billing

import miritia.tracer.ui.activity.DonateActivity

import model.PurchaseRequest

/**
 * Passes the purchase token of the request on to the activity.
 * */
suspend fun ProcessPurchaseToken(activity: DonateActivity, request: PurchaseRequest) {
    // Only the token is forwarded; the other request fields are ignored.
    activity.consumePurchase2(request.purchaseToken)
}
