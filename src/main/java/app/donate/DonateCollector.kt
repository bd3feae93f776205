/*
 * Acts as three different flow collectors, chosen by type, that together carry a billing query
 * result to the donate screen. Type 0 turns an SKU details result into a DonateResult and forwards
 * it to another collector held in target. Any type other than 0 or 1 treats target as the
 * DonateViewModel and maps each DonateResult to a DonateEvent on its eventFlow. Type 1 treats
 * target as the DonateActivity and updates its views for each event. Every branch casts value and
 * target without checks, so a mismatched type and target throws ClassCastException.
 */
package app.donate

import G1.h
import android.util.Log
import android.view.View
import miritia.tracer.R
import miritia.tracer.ui.activity.DonateActivity
import miritia.tracer.ui.viewmodel.DonateViewModel
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.google.android.gms.internal.ads.ma
import kotlinx.coroutines.flow.FlowCollector
import model.DonateItem
import state.DonateEvent
import state.DonateResult

/**
 * type selects the branch in emit and decides how target and each value are cast; it is fixed at
 * construction.
 */
class DonateCollector(@JvmField val target: Any, @JvmField val type: Int) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (type) {
            0 -> {
                val skuDetailsResult = value as h
                val billingResult = skuDetailsResult.a
                val skuDetailsList = skuDetailsResult.b

                // Only BillingResponseCode.OK with a non-null list produces Success; any other
                // code becomes an Error that names it, e.g. code 3 gives "Failed to fetch purchase
                // information from Google Play. Response Code: 3".
                val response = billingResult.a
                // Check if the SKU details query has been successful
                val donateResult: DonateResult = if (response == BillingResponseCode.OK) {
                    // If skuDetailsList isn't null
                    if (skuDetailsList != null) {
                        // Capacity matches the list, and one DonateItem is added per detail entry,
                        // in query order.
                        val result: MutableList<DonateItem> = ArrayList(skuDetailsList.count())

                        for (skuDetails in skuDetailsList) {
                            // The thumbnail is picked from the entry's title, not its id, by exact
                            // case-insensitive matches; e.g. "Ice Cream" gets the ice cream icon,
                            // while "Iced coffee" matches nothing and falls back to the cupcake.
                            val sku: String = skuDetails.title

                            val thumbnail: Int = when {
                                sku.equals("coffee", ignoreCase = true) -> R.drawable.item_coffee
                                sku.equals("icecream", ignoreCase = true) ||
                                        sku.equals("ice_cream", ignoreCase = true) ||
                                        sku.equals("ice-cream", ignoreCase = true) ||
                                        sku.equals("ice cream", ignoreCase = true) ||
                                        sku.equals("coffee and ice cream", ignoreCase = true) ||
                                        sku.equals("coffee and ice_cream", ignoreCase = true) ||
                                        sku.equals("coffee and ice-cream", ignoreCase = true) ||
                                        sku.equals("coffee and icecream", ignoreCase = true) ->
                                    R.drawable.item_ice_cream

                                sku.equals("meal", ignoreCase = true) ||
                                        sku.equals("food", ignoreCase = true) ||
                                        sku.equals("snacks", ignoreCase = true) ||
                                        sku.equals("snack", ignoreCase = true) ->
                                    R.drawable.item_meal

                                else -> R.drawable.item_cupcake
                            }

                            // Each item starts unselected and keeps the raw query response code as
                            // donateCode; title and price are left empty and the size and extra
                            // fields are set to -1.
                            val d = DonateItem().apply {
                                this.skuDetails = skuDetails
                                isSelected = false
                                title = ""
                                price = ""
                                donateCode = response
                                iconWidth = -1
                                iconHeight = -1
                                iconRes = thumbnail
                                extra = -1
                            }
                            result.add(d)
                        }

                        // If donate list fetch operation is successful
                        DonateResult.Success(result)
                    }
                    // If the skuDetailsList is null
                    else {
                        val message = when (response) {
                            BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                                "Feature not Supported"
                            }
                            else -> {
                                "Failed to fetch purchase information from Google Play. Response Code: $response"
                            }
                        }
                        // A null list is reported as an Error even though the response code was
                        // OK.
                        DonateResult.Error(ma(message))
                    }
                }
                // If the skuDetails fetch has been unsuccessful
                else {
                    DonateResult.Error(ma("Failed to fetch purchase information from Google Play. Response Code: $response"))
                }
                // The result is emitted to target as the downstream collector, so this call
                // suspends until that collector has handled it.
                return (target as FlowCollector<Any?>).emit(donateResult)
            }
            1 -> {
                // Each event sets the screen state for its case; Loading and Success each show one
                // of the list or the progress bar and hide the error layout.
                when (val event = value as DonateEvent) {
                    is DonateEvent.Empty -> {
                        target as DonateActivity
                        Log.d(target.logTag, "DonateEvent.Empty")
                        target.showMessage(
                            true,
                            target.getString(R.string.err_empty_list)
                        )
                    }
                    is DonateEvent.Loading -> {
                        target as DonateActivity
                        Log.d(target.logTag, "DonateEvent.Loading")
                        target.binding.layoutContent.rvDonate.visibility = View.GONE
                        target.binding.layoutContent.progressBar.visibility = View.VISIBLE
                        target.binding.layoutError.root.visibility = View.GONE
                    }
                    is DonateEvent.Success -> {
                        target as DonateActivity
                        Log.d(target.logTag, "DonateEvent.Success")
                        // The scroll to the top runs in the commit callback, after the differ has
                        // applied the new list, so it lands on the new first item.
                        target.adapter.differ.submitList(event.list) {
                            target.binding.layoutContent.rvDonate.scrollToPosition(0)
                        }
                        target.binding.layoutContent.rvDonate.visibility = View.VISIBLE
                        target.binding.layoutContent.progressBar.visibility = View.GONE
                        target.binding.layoutError.root.visibility = View.GONE
                    }
                    is DonateEvent.Failure -> {
                        target as DonateActivity
                        Log.d(target.logTag, "DonateEvent.Failure")
                        // A failure with no message falls back to the default error string.
                        val message = event.error.message ?: target.getString(R.string.err_default)

                        target.showMessage(
                            true, message
                        )
                    }
                }
            }
            else -> {
                val result = value as DonateResult
                target as DonateViewModel
                val event = target.eventFlow
                val logTag = target.logTag
                when (result) {
                    is DonateResult.Success -> {
                        Log.d(logTag, "getAllSkus::DonateResult.Success")
                        // An empty list emits Empty and returns early, so no Success is set; a
                        // non-empty list is written straight to value.
                        if (result.list.isEmpty()) return event.emit(DonateEvent.Empty)
                        event.value = DonateEvent.Success(result.list)
                    }
                    is DonateResult.Error -> {
                        Log.d(logTag, "getAllSkus::DonateResult.Error")
                        // The error object is carried unchanged into Failure, where the activity
                        // reads its message.
                        event.value = DonateEvent.Failure(result.error)
                    }
                }
            }
        }
    }
}
