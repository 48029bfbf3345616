/*
 * Holds one sponsor entry read from JSON, with every field nullable and lowercase keys such as
 * artistname mapped to camelCase properties.
 */
package kr.zalnobex.me.idus.improvement.api.data.sponsor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.artist.Picture

@JsonClass(generateAdapter = true)
data class SponsorResponse(
    @field:Json(name = "uuid")
    val uuid: String?,
    @field:Json(name = "price")
    val price: String?,
    @field:Json(name = "name")
    val name: String?,
    @field:Json(name = "artistname")
    val artistName: String?,
    @field:Json(name = "userpicture")
    val userPicture: Picture?
)
