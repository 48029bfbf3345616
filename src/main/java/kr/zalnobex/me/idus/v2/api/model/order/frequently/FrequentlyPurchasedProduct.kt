/*
 * Product entry in the frequently purchased list, built from JSON. All nine fields are nullable,
 * so any key can be missing, and the wire key thumb_image_url fills the property imageUrl.
 */
package kr.zalnobex.me.idus.v2.api.model.order.frequently

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FrequentlyPurchasedProduct(
    @Json(name = "id")
    val id: Long?,

    @Json(name = "uuid")
    val uuid: String?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "thumb_image_url")
    val imageUrl: String?,

    @Json(name = "price_sale")
    val priceSale: Double?,

    @Json(name = "sale_rate")
    val saleRate: Int?,

    @Json(name = "is_favorite")
    val isFavorite: Boolean?,

    @Json(name = "purchased_count")
    val purchasedCount: Int?,

    @Json(name = "log_property")
    val logProperty: String?
)
