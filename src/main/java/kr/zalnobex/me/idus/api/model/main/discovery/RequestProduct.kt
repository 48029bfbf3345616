/*
 * Holds a product's uuid and thumbnail image URL; either is null when its key is missing.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestProduct(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "thumbnail_image_url") val imageUrl: String?
)
