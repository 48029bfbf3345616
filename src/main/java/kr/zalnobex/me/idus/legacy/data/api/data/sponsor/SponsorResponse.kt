/*
 * Carries five nullable values from a JSON object; the lower-case keys artistname and userpicture
 * map to camel-case properties, and userPicture is a nested Picture.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.sponsor

import kr.zalnobex.me.idus.v2.api.model.artist.Picture
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class SponsorResponse(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "price") val price: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "artistname") val artistName: String?,
    @Json(name = "userpicture") val userPicture: Picture?,
)
