package state

import model.DonateItem

/** Outcome of the SKU details query. */
sealed class DonateResult {
    /**
     * These are plain classes, so two results holding equal lists are still not equal.
     */
    class Success(val list: List<DonateItem>) : DonateResult()
    class Error(val error: Throwable) : DonateResult()
}
