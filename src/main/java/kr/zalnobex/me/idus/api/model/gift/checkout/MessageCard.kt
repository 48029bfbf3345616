/*
 * Holds five nullable strings for a message card, each mapped from a snake_case JSON key such as
 * image_url.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class MessageCard(
    @Json(name = "id") val id: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "thumbnail_url") val thumbnailUrl: String?,
    @Json(name = "placeholder") val placeholder: String?,
    @Json(name = "color") val color: String?
)
