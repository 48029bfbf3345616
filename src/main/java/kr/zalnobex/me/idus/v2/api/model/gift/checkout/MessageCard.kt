/*
 * Message card option with an id, image URL, thumbnail URL and placeholder text, all nullable and
 * mapped to JSON keys.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageCard(

    @Json(name = "id")
    val id: String?,

    @Json(name = "image_url")
    val imageUrl: String?,

    @Json(name = "thumbnail_url")
    val thumbnailUrl: String?,

    @Json(name = "placeholder")
    val placeholder: String?,
)
