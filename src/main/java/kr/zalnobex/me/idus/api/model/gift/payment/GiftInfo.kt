/*
 * Describes one gift's recipient and presentation as JSON: the recipient name and optional phone,
 * the message and message card id, the sender's display name, a flag to hide the product name, and
 * a send type.
 */
package kr.zalnobex.me.idus.api.model.gift.payment

import jsonlib.Json
import jsonlib.JsonClass

@JsonClass(generateAdapter = true)
data class GiftInfo(
    @Json(name = "taker_name")
    val takerName: String,
    @Json(name = "taker_cellphone")
    val takerCellphone: String?,
    @Json(name = "message_to_taker")
    val messageToTaker: String,
    @Json(name = "message_card_id")
    val messageCardId: Long,
    @Json(name = "giver_custom_name")
    val senderName: String,
    @Json(name = "is_hide_product_name")
    val invisibleProductName: Boolean,
    @Json(name = "gift_send_type")
    val sendType: String
)
