package busevents

/**
 * Bus event sent after an item was added to the cart, so screens showing the cart count reload
 * it; [type] tells the receivers which kind of change it was.
 */
data class CartCountChangedEvent(val type: Int)
