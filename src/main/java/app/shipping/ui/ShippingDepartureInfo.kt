/*
 * Groups the artist name and image, the confirm args and two product sets. Only products is
 * wrapped in observable Compose state; departureProducts stays a plain value.
 */
package app.shipping.ui

import app.shipping.date2.ShippingDateConfirmArgs

class ShippingDepartureInfo(
    val artistName: String,
    val artistProfileImage: String,
    val orderInfo: ShippingDateConfirmArgs,
    products: ShippingDepartureProducts,
    val departureProducts: ShippingDepartureProducts
) {
    // Compose state holding the products passed as [products]
    val departureProductsState = androidx.compose.runtime.mutableStateOf(products)
}
