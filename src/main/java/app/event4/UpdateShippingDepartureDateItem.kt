/*
 * Holds a single artist UUID, and equality compares only that string.
 */
package app.event4

data class UpdateShippingDepartureDateItem(
    val artistUuid: String
)
