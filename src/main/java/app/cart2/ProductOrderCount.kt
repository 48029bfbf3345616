package app.cart2

/**
 * Order count of a product shown in the cart's order nudge: [count] is the current count and
 * [initialCount] the count when the cart was entered.
 */
data class ProductOrderCount(
    val productUuid: String,
    val count: Long,
    val initialCount: Long
)
