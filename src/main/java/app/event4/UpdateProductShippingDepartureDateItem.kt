/*
 * Carries product UUIDs in a mutable ArrayList that is shared by reference with the sender.
 */
package app.event4

data class UpdateProductShippingDepartureDateItem(
    val productUuids: ArrayList<String>
)
