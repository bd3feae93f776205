/*
 * Donate screen states: empty, loading, a loaded item list, or a failure carrying its cause.
 */
package state

import model.DonateItem

/** What the donate screen shows. */
sealed class DonateEvent {
    object Empty : DonateEvent()
    object Loading : DonateEvent()
    class Success(val list: List<DonateItem>) : DonateEvent()
    class Failure(val error: Throwable) : DonateEvent()
}
