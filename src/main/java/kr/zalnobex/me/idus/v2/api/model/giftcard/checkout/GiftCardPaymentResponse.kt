package kr.zalnobex.me.idus.v2.api.model.giftcard.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable, so a response may lack either the redirect URL or the order number
 * without failing to parse.
 */
@JsonClass(generateAdapter = true)
data class GiftCardPaymentResponse(
    @Json(name = "redirect_url") val paymentUrl: String?,
    @Json(name = "order_number") val orderNumber: String?
)
