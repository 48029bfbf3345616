package kr.zalnobex.me.idus.api.model.giftcard.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 기프트카드 구매 전송 요청
 */
@JsonClass(generateAdapter = true)
data class GiftCardPaymentRequest(
    @Json(name = "gift_message_card")
    val briviBex: BriviBex,
    @Json(name = "payment_info")
    val paymentInfo: PaymentInfo,
    @Json(name = "giver")
    val sender: User,
    @Json(name = "taker")
    val receiver: User,
    @Json(name = "recommend_products")
    val recommendProducts: List<String>
)
