/*
 * Model of one artist's entry: uuid, name and a list of Gift, all nullable and read from
 * snake_case keys.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArtistGroup(
    @Json(name = "artist_uuid")
    val uuid: String?,
    @Json(name = "artist_name")
    val name: String?,
    @Json(name = "gift_list")
    val giftList: List<Gift>?,
)
