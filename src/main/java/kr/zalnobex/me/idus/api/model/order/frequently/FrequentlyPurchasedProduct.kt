/*
 * Holds one frequently purchased product decoded from JSON. Every property is nullable, so a
 * missing or null key becomes null instead of failing. Each @field:Json name maps a snake_case
 * key, such as thumb_image_url to imageUrl.
 */
package kr.zalnobex.me.idus.api.model.order.frequently

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FrequentlyPurchasedProduct(
    @field:Json(name = "id") val id: Long?,
    @field:Json(name = "uuid") val uuid: String?,
    @field:Json(name = "name") val name: String?,
    @field:Json(name = "thumb_image_url") val imageUrl: String?,
    @field:Json(name = "price_sale") val priceSale: Double?,
    @field:Json(name = "sale_rate") val saleRate: Int?,
    @field:Json(name = "is_favorite") val isFavorite: Boolean?,
    @field:Json(name = "purchased_count") val purchasedCount: Int?,
    @field:Json(name = "log_property") val logProperty: String?,
)
