/*
 * Holds one product entry that Moshi reads from JSON, with its name, thumbnail, price, discount
 * and link.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so a missing or null JSON key leaves that field null.
 */
@JsonClass(generateAdapter = true)
data class TenByTenItem(
    @Json(name = "id") val id: Long?,
    @Json(name = "name") val title: String?,
    @Json(name = "thumbnail_image_url") val imageUrl: String?,
    @Json(name = "sale_price") val salePrice: Long?,
    @Json(name = "discount_rate") val discountRate: Int?,
    @Json(name = "url") val url: String?
)
