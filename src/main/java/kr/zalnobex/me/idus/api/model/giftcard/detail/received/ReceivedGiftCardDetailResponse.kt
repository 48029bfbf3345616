/*
 * Holds the detail of a received gift card as read from JSON: a creation string, the card and its
 * message card, giver and taker, an acceptance flag, order id and number, a recommendation block
 * and a notice list. Every property is nullable. Several JSON keys differ from the property names,
 * such as gift_message_card for messageCard and gift_card_order_id for orderId.
 */
package kr.zalnobex.me.idus.api.model.giftcard.detail.received

import kr.zalnobex.me.idus.api.model.gift.Giver
import kr.zalnobex.me.idus.api.model.gift.NoticeInfo
import kr.zalnobex.me.idus.api.model.gift.Taker
import kr.zalnobex.me.idus.api.model.giftcard.common.GiftCardMessageResponse
import kr.zalnobex.me.idus.api.model.giftcard.common.GiftCardResponse
import kr.zalnobex.me.idus.api.model.giftcard.detail.GiftCardRecommendProductResponse
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ReceivedGiftCardDetailResponse(
    @Json(name = "created") val created: String?,
    @Json(name = "gift_card") val giftCard: GiftCardResponse?,
    @Json(name = "gift_message_card") val messageCard: GiftCardMessageResponse?,
    @Json(name = "giver") val giver: Giver?,
    @Json(name = "is_gift_card_accepted") val isGiftCardAccepted: Boolean?,
    @Json(name = "gift_card_order_id") val orderId: String?,
    @Json(name = "order_number") val orderNumber: String?,
    @Json(name = "recommend_item") val recommendItem: GiftCardRecommendProductResponse?,
    @Json(name = "notice_info") val noticeInfo: List<NoticeInfo>?,
    @Json(name = "taker") val taker: Taker?
)
