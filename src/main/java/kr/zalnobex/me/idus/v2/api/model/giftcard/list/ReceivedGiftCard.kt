/*
 * Describes one received gift card order: its ids, the giver, a creation string and the card
 * itself.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.list

import kr.zalnobex.me.idus.api.model.gift.Giver
import kr.zalnobex.me.idus.api.model.giftcard.common.GiftCardResponse

import json.JsonModel
import json.JsonName

/**
 * Every property is nullable, so an object that lacks any key can still be built.
 */
@JsonModel(generateAdapter = true)
data class ReceivedGiftCard(
    @JsonName(name = "gift_card_order_id") val orderId: String?,
    @JsonName(name = "order_number") val orderNumber: String?,
    @JsonName(name = "giver") val giver: Giver?,
    @JsonName(name = "created") val created: String?,
    @JsonName(name = "gift_card") val giftCard: GiftCardResponse?
)
