/*
 * Holds one product from JSON: identity, name, thumbnail URL, sale rate as Int, sale price as
 * Double, a favorite flag, and purchase date and log property as raw strings. Every field is
 * nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalnoTraProduct(
    @field:Json(name = "uuid") val uuid: String?,
    @field:Json(name = "name") val name: String?,
    @field:Json(name = "thumb_image_url") val imageUrl: String?,
    @field:Json(name = "sale_rate") val saleRate: Int?,
    @field:Json(name = "price_sale") val priceSale: Double?,
    @field:Json(name = "is_favorite") val isFavorite: Boolean?,
    @field:Json(name = "purchase_date") val purchaseDate: String?,
    @field:Json(name = "log_property") val logProperty: String?,
)
