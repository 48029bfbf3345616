/*
 * Models one discounted product from JSON, with every field nullable so that absent keys give
 * null. Price and rate are Floats, so a price of 16777217 reads as 16777216.0.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge

@JsonClass(generateAdapter = true)
data class DiscountedProductResponse(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "thumb_image_url") val thumbImageUrl: String?,
    @Json(name = "is_favorite") val isFavorite: Boolean?,
    @Json(name = "thumbnail_badge") val thumbnailBadge: ThumbNailBadge?,
    @Json(name = "price_sale") val priceSale: Float?,
    @Json(name = "sale_rate") val saleRate: Float?,
    @Json(name = "log_property") val logProperty: String?
)
