package kr.jalveren.clazz.online.client.api.model.payment

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentResponse(
    @Json(name = "order_id") val orderId: Int?,
    @Json(name = "booking_url") val bookingUrl: String
) {
    // bookingUrl comes first in hashing and in the string form
    override fun hashCode(): Int = bookingUrl.hashCode() * 31 + (orderId?.hashCode() ?: 0)

    override fun toString(): String = "PaymentResponse(bookingUrl=$bookingUrl, orderId=$orderId)"
}
