/*
 * Describes one product entry with an optional id, image URL, name, Long price and Int quantity.
 */
package kr.zalnobex.me.idus.api.model.cart.coupon

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductItem(
    @Json(name = "id") val id: String?,
    @Json(name = "thumbnail_image_url") val thumbnailImageUrl: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "price") val price: Long?,
    @Json(name = "quantity") val quantity: Int?
)
