package kr.zalnobex.me.idus.api.model.giftcard.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 기프트카드 구매 전송응답
 */
@JsonClass(generateAdapter = true)
data class GiftCardPaymentResponse(
    @Json(name = "redirect_url")
    val paymentUrl: String?,
    @Json(name = "order_number")
    val orderNumber: String?
)
