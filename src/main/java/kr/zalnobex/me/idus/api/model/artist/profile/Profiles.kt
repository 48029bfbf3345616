/*
 * Holds one profile section read from JSON: a title, an image URL and contents text, all nullable.
 */
package kr.zalnobex.me.idus.api.model.artist.profile

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Profiles(
    @Json(name = "title") val title: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "contents") val contents: String?,
)
