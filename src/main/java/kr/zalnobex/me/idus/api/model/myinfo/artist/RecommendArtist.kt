/*
 * Describes one recommended artist. id and uuid are declared non-nullable, so the model expects
 * them in every entry. The name, follow state, image, follower counts and product may be null.
 */
package kr.zalnobex.me.idus.api.model.myinfo.artist

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendArtist(
    @Json(name = "id") val id: Int,
    @Json(name = "uuid") val uuid: String,
    @Json(name = "name") val name: String?,
    @Json(name = "is_follow") val isFollow: Boolean?,
    @Json(name = "artist_image_url") val artistImage: String?,
    @Json(name = "count_follower") val followCount: Int?,
    @Json(name = "count_follower_text") val followCountText: String?,
    @Json(name = "product") val product: RecommendArtistProduct?
)
