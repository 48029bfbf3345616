/*
 * Payment result: the redirect_url wire key is held as bookingUrl, next to the order number.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.payment

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentResponse(
    @Json(name = "redirect_url")
    val bookingUrl: String,
    @Json(name = "order_number")
    val orderNumber: String
)
