/*
 * A product list with an optional shipping date label, compared by value.
 */
package app.shipping.ui

data class ShippingDepartureProducts(
    val products: List<ShippingDepartureProduct>,
    val shippingDate: String?
)
