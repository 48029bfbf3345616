package kr.zalnobex.me.idus.api.model.giftcard.checkout

import jsonkit.Json
import jsonkit.JsonClass

/**
 * 기프트카드 결제 정보를 나타냅니다.
 * @property giftCardPriceId 기프트카드 금액 ID
 * @property paymentId 결제 ID
 * @property price 결제 금액
 */
@JsonClass(generateAdapter = true)
data class PaymentInfo(
    @Json(name = "gift_card_amount_id") val giftCardPriceId: Long,
    @Json(name = "id") val paymentId: Long,
    @Json(name = "price") val price: Long,
)
