/*
 * Data for one gift-box product: eight nullable String properties and the nullable Boolean
 * isFavorite, each tied to a snake_case JSON key such as artist_uuid or is_favorite.
 */
package kr.zalnobex.me.idus.api.model.main

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class HomeGiftBoxProduct(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "artist_id") val artistId: String?,
    @Json(name = "artist_uuid") val artistUuid: String?,
    @Json(name = "artist_name") val artistName: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "thumb_image_url") val thumbImageUrl: String?,
    @Json(name = "gift_box_image_url") val giftBoxImageUrl: String?,
    @Json(name = "is_favorite") val isFavorite: Boolean?,
    @Json(name = "log_property") val logProperty: String?
)
