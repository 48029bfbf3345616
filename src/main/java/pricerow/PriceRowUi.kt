package pricerow

/** One row of a payment summary: the [left] label, the [right] value, and whether a divider sits above it. */
data class PriceRowUi(
    val left: String,
    val right: String,
    val hasDivider: Boolean
)
