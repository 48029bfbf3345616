/*
 * Describes one sent gift card order: its ids, the taker, a creation string and the card, each of
 * them nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.list

import kr.zalnobex.me.idus.api.model.gift.Taker
import kr.zalnobex.me.idus.api.model.giftcard.common.GiftCardResponse

import json.JsonModel
import json.JsonName

/**
 * The JSON key taker fills the property named sender; the key and the property name differ.
 */
@JsonModel(generateAdapter = true)
data class SentGiftCard(
    @JsonName(name = "gift_card_order_id") val orderId: String?,
    @JsonName(name = "order_number") val orderNumber: String?,
    @JsonName(name = "taker") val sender: Taker?,
    @JsonName(name = "created") val created: String?,
    @JsonName(name = "gift_card") val giftCard: GiftCardResponse?
)
