/*
 * Holds one recommended artist's product thumbnail URL, read from the JSON key thumb_image_url.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.artist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendArtistProduct(
    @Json(name = "thumb_image_url") val productImage: String?
)
