package donate.billing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import miritia.tracer.ui.activity.DonateActivity

/**
 * Observes the donate state while the activity's lifecycle is at least started.
 */
suspend fun CollectOnStarted(activity: DonateActivity) {
	// Collection is cancelled when the activity drops below STARTED and begins again on restart.
	activity.repeatOnLifecycle(Lifecycle.State.STARTED) { ObserveDonateState(activity) }
}
