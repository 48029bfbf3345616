/*
 * Holds one discounted product read from JSON, with each property mapped to its snake_case key by
 * @Json. Every property is nullable, so the adapter leaves a missing or JSON-null key as null
 * instead of failing.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge

@JsonClass(generateAdapter = true)
data class DiscountedProductResponse(
    @field:Json(name = "uuid") val uuid: String?,
    @field:Json(name = "name") val name: String?,
    @field:Json(name = "thumb_image_url") val thumbImageUrl: String?,
    @field:Json(name = "is_favorite") val isFavorite: Boolean?,
    @field:Json(name = "thumbnail_badge") val thumbnailBadge: ThumbNailBadge?,
    @field:Json(name = "price_sale") val priceSale: Float?,
    @field:Json(name = "sale_rate") val saleRate: Float?,
    @field:Json(name = "log_property") val logProperty: String?,
)
