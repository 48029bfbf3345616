/*
 * Describes one sent gift card; the JSON key taker fills the property sender, and every field is
 * nullable, so any key may be absent.
 */
package kr.zalnobex.me.idus.api.model.giftcard.list

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.gift.Taker
import kr.zalnobex.me.idus.api.model.giftcard.common.GiftCardResponse

@JsonClass(generateAdapter = true)
data class SentGiftCard(
    @Json(name = "gift_card_order_id") val orderId: String?,
    @Json(name = "order_number") val orderNumber: String?,
    @Json(name = "taker") val sender: Taker?,
    @Json(name = "created") val created: String?,
    @Json(name = "gift_card") val giftCard: GiftCardResponse?
)
