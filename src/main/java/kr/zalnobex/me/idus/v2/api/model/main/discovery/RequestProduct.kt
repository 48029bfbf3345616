/*
 * Holds a product's uuid and thumbnail image URL, both nullable, for JSON conversion.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestProduct(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "thumbnail_image_url") val imageUrl: String?
)
