/*
 * Holds only one artist UUID, so equality and hashing depend on that value alone.
 */
package app.event4

data class BagOrBuyShippingDepartureDateItem(
    val artistUuid: String
)
