package donate.billing

import miritia.tracer.ui.activity.DonateActivity

import model.DonateItem

/**
 * Passes the purchase token of the request on to the activity.
 * */
suspend fun ProcessPurchaseToken(activity: DonateActivity, request: DonateItem) {
    // Only the token is forwarded; the other request fields are ignored.
    activity.consumePurchase(request.message)
}
