/*
 * Holds a message card's image URL, title, sub title, message to the taker and card colour, all
 * kept as nullable strings under snake_case JSON keys.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class MessageCardInfo(
    @field:Json(name = "image_url")
    val imageUrl: String?,
    @field:Json(name = "title")
    val title: String?,
    @field:Json(name = "sub_title")
    val subTitle: String?,
    @field:Json(name = "message_to_taker")
    val messageToTaker: String?,
    @field:Json(name = "card_color")
    val cardColor: String?
)
