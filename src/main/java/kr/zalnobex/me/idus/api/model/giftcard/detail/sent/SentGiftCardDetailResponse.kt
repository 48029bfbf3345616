/*
 * Models a sent gift card's detail as ten nullable properties mapped from snake_case keys: order
 * id and number, creation string, card and message content, a share flag and template, payment, a
 * recommended item and the taker. Because every field is nullable, an instance can be built from
 * any subset of keys.
 */
package kr.zalnobex.me.idus.api.model.giftcard.detail.sent

import kr.zalnobex.me.idus.api.model.gift.Taker
import kr.zalnobex.me.idus.v2.api.model.gift.detail.KakaoShareTemplate
import kr.zalnobex.me.idus.v2.api.model.gift.detail.Payment
import kr.zalnobex.me.idus.api.model.giftcard.common.GiftCardMessageResponse
import kr.zalnobex.me.idus.api.model.giftcard.common.GiftCardResponse
import kr.zalnobex.me.idus.api.model.giftcard.detail.GiftCardRecommendProductResponse
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class SentGiftCardDetailResponse(
    @Json(name = "gift_card_order_id") val orderId: String?,
    @Json(name = "order_number") val orderNumber: String?,
    @Json(name = "created") val created: String?,
    @Json(name = "gift_card") val giftCard: GiftCardResponse?,
    @Json(name = "gift_message_card") val messageCard: GiftCardMessageResponse?,
    @Json(name = "is_kakao_sharable") val isKakaoSharable: Boolean?,
    @Json(name = "kakao_share_template") val kakaoShareTemplate: KakaoShareTemplate?,
    @Json(name = "payment") val payment: Payment?,
    @Json(name = "recommend_item") val recommendItem: GiftCardRecommendProductResponse?,
    @Json(name = "taker") val taker: Taker?
)
