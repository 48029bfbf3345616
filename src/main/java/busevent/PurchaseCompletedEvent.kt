package busevent

/**
 * Bus event sent when a purchase flow ends. [isPurchased] tells whether something was bought,
 * [moveToComplete] whether the purchase-complete screen should be opened.
 */
data class PurchaseCompletedEvent(val isPurchased: Boolean?, val moveToComplete: Boolean)
