package donate.billing

import miritia.tracer.ui.activity.DonateActivity

import app.donate.DonateCollector

/**
 * Observer function for checking the state emitted
 * */
suspend fun ObserveDonateState(activity: DonateActivity) {
	// Collects until cancelled; each emitted state goes to the collector.
	activity.viewModel.state.collect(DonateCollector(activity, 
			1)
	)
}
