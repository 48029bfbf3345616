/*
 * Holds one showroom parsed from JSON by a Moshi-generated adapter; thumbnail_image_urls fills
 * imageUrls, and absent keys become null.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Showroom(
    @Json(name = "id")
    val id: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "thumbnail_image_urls")
    val imageUrls: List<String>?
)
