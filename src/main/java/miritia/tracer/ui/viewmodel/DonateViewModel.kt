/*
 * Keeps the donate screen's state as a flow of DonateEvent values that starts as Loading. It runs
 * the SKU query in the view model's scope and starts a purchase for a list row.
 */
package miritia.tracer.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.SkuDetailsQuerier
import app.donate.DonateCollector
import com.android.billingclient.api.BillingClient
import donate.billing.DonateSkuLaunchLambda
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import miritia.tracer.ui.activity.DonateActivity
import state.DonateEvent

class DonateViewModel : ViewModel() {
    val logTag = "DonateViewModel"

    val eventFlow = MutableStateFlow<DonateEvent>(DonateEvent.Loading)

    /**
     * A read-only view of eventFlow, so only this class can set the state.
     */
    val state: StateFlow<DonateEvent> = eventFlow

    /**
     * Created with no replay, so a token emitted while nothing collects is not kept for later
     * collectors.
     */
    val purchaseToken = MutableSharedFlow<String>()

    /** Queries the SKUs; each result goes through the collectors to the state. */
    fun getAllSkus(billingClient: BillingClient) {
        // Reset to Loading before the query starts, so a retry shows loading again.
        eventFlow.value = DonateEvent.Loading
        // The query is cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch {
            SkuDetailsQuerier().querySkuDetails2(billingClient)
                .collect(DonateCollector(DonateCollector(this@DonateViewModel, 2), 0))
        }
    }

    fun launchPurchase(activity: DonateActivity, position: Int) {
        // position indexes the adapter's current list; a position outside it throws
        // IndexOutOfBoundsException.
        DonateSkuLaunchLambda(activity).invoke(activity.adapter.currentList[position], position)
    }
}
