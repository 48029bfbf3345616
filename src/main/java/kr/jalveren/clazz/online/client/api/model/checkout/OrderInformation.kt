/*
 * Only "name" is a required string. "image_url", the "descriptions" list, "price_sale" and
 * "price_delivery" may all be null.
 */
package kr.jalveren.clazz.online.client.api.model.checkout

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class OrderInformation(
    @Json(name = "name") val name: String,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "descriptions") val descriptions: List<String>?,
    @Json(name = "price_sale") val priceSale: Float?,
    @Json(name = "price_delivery") val priceDelivery: Float?
)
