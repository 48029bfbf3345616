/*
 * Pairs a product id with its desired ship date, both required non-null strings in JSON.
 */
package kr.zalnobex.me.idus.api.model.cart.shipping

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ProductShippingDepartureDate(
    @Json(name = "product_id")
    val productId: String,
    @Json(name = "desired_ship_date")
    val desiredShipDate: String
)
