/*
 * Holds two non-null strings read from redirect_url and order_number, exposed as bookingUrl and
 * orderNumber.
 */
package kr.zalnobex.me.idus.api.model.gift.payment

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentResponse(
    @Json(name = "redirect_url")
    val bookingUrl: String,
    @Json(name = "order_number")
    val orderNumber: String
)
