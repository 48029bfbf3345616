/*
 * Holds the payment-method part of a checkout validation request for Moshi JSON; card id and card
 * month may be null, while the other fields are required.
 */
package kr.zalnobex.me.idus.api.model.checkout.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at build time, and the Json annotations set each wire key.
 */
@JsonClass(generateAdapter = true)
data class ValidationPayment(
    @Json(name = "payment_price")
    val paymentPrice: Long,
    @Json(name = "payment_id")
    val paymentId: String,
    @Json(name = "payment_card_id")
    val cardId: String?,
    @Json(name = "payment_card_month")
    val month: String?,
    @Json(name = "code_name")
    val codeName: String
)
