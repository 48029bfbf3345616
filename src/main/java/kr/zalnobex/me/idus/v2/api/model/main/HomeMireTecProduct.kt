/*
 * Describes one product entry with its ids, names, image, sale rate, sale price, favourite flag
 * and log property, compared by value over all ten properties.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi resolves this annotated class to HomeMireTecProductJsonAdapter by appending JsonAdapter to
 * the class name.
 */
@JsonClass(generateAdapter = true)
data class HomeMireTecProduct(
    @Json(name = "uuid") val productUuid: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "category_uuid") val categoryUuid: String?,
    @Json(name = "artist_uuid") val artistUuid: String?,
    @Json(name = "artist_name") val artistName: String?,
    @Json(name = "thumb_image_url") val imageUrl: String?,
    @Json(name = "sale_rate") val saleRate: Int?,
    @Json(name = "price_sale") val priceSale: Float?,
    @Json(name = "is_favorite") val isFavorite: Boolean?,
    @Json(name = "log_property") val logProperty: String?,
)
