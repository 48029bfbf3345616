package kr.zalnobex.me.idus.v2.api.model.gift.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Sent with the payment data nested under a single "info" key.
 */
@JsonClass(generateAdapter = true)
data class GiftPaymentRequest(
    @Json(name = "info")
    val info: GiftPaymentInfo
)
