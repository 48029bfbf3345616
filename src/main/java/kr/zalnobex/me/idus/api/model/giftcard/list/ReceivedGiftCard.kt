/*
 * Describes one received gift card: order id and number, the giver, a creation string and the card
 * details. Every field is nullable, so any key may be missing from the JSON.
 */
package kr.zalnobex.me.idus.api.model.giftcard.list

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.gift.Giver
import kr.zalnobex.me.idus.api.model.giftcard.common.GiftCardResponse

@JsonClass(generateAdapter = true)
data class ReceivedGiftCard(
    @Json(name = "gift_card_order_id") val orderId: String?,
    @Json(name = "order_number") val orderNumber: String?,
    @Json(name = "giver") val giver: Giver?,
    @Json(name = "created") val created: String?,
    @Json(name = "gift_card") val giftCard: GiftCardResponse?
)
