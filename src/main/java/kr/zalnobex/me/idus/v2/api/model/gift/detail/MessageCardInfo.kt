package kr.zalnobex.me.idus.v2.api.model.gift.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so the card still parses when some text is absent.
 */
@JsonClass(generateAdapter = true)
data class MessageCardInfo(
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "sub_title") val subTitle: String?,
    @Json(name = "message_to_taker") val messageToTaker: String?,
    /** The sender's name on the card, shown with the recipient in the sent gift detail. */
    @Json(name = "sender_name") val senderName: String? = null
)
