/*
 * Holds a related product whose thumbnail_image_url key is exposed as imageUrl, with all four
 * properties nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RelatedProduct(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "thumbnail_image_url") val imageUrl: String?,
    @Json(name = "is_favorite") val isFavorite: Boolean?,
    @Json(name = "log_property") val logProperty: String?
)
