/*
 * Holds one titled profile section: a title, an image URL and text contents, each optional.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Profiles(
    @Json(name = "title")
    val title: String?,
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "contents")
    val contents: String?
)
