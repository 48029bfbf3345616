/*
 * One product row: its id, thumbnail URL and optional selected day, with value equality.
 */
package app.shipping.ui

data class ShippingDepartureProduct(
    val productUuid: String,
    val productImageUrl: String,
    val selectedDay: String?
)
