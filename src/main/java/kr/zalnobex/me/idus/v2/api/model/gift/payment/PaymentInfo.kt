/*
 * Holds the payment amount and method id, plus an optional card id and card month, keyed by
 * snake_case JSON names.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.payment

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentInfo(
    @Json(name = "payment_price") val paymentPrice: Double,
    @Json(name = "payment_id") val paymentId: Int,
    @Json(name = "payment_card_id") val paymentCardId: Int?,
    @Json(name = "payment_card_month") val paymentCardMonth: String?
    )
