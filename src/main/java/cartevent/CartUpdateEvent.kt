package cartevent

/**
 * Bus event sent after the cart contents changed, so open cart screens reload; [type] tells the
 * receivers which kind of change it was.
 */
data class CartUpdateEvent(val type: Int)
