/*
 * Describes a gift's payment as JSON: a required price and payment id, plus an optional card id
 * and card month.
 */
package kr.zalnobex.me.idus.api.model.gift.payment

import jsonlib.Json
import jsonlib.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentInfo(
    @Json(name = "payment_price")
    val paymentPrice: Double,
    @Json(name = "payment_id")
    val paymentId: String,
    @Json(name = "payment_card_id")
    val paymentCardId: String?,
    @Json(name = "payment_card_month")
    val paymentCardMonth: String?
)
