/*
 * Groups one artist's uuid and name with the list of Gift entries under that artist.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ArtistGroup(
    @Json(name = "artist_uuid")
    val uuid: String?,
    @Json(name = "artist_name")
    val name: String?,
    @Json(name = "gift_list")
    val giftList: List<Gift>?,
)
