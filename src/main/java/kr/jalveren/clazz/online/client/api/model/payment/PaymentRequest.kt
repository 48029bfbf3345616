/*
 * Describes the body of a payment request as an immutable data class whose properties map to
 * snake_case JSON keys through @Json. Nullable properties may be absent, while payment_id,
 * is_support and is_phone_safe must be given, and platform falls back to "ANDROID" when omitted.
 */
package kr.jalveren.clazz.online.client.api.model.payment

import moshi.Json
import moshi.JsonClass
import kr.jalveren.clazz.online.client.api.model.checkout.Prep

@JsonClass(generateAdapter = true)
data class PaymentRequest(
    @Json(name = "ticket_id") val ticketId: Int?,
    @Json(name = "preps") val preps: List<Prep>?,
    @Json(name = "address_uuid") val address_uuid: String?,
    @Json(name = "payment_id") val payment_id: Int,
    @Json(name = "is_support") val isSupport: Boolean,
    @Json(name = "coupon_user_id") val couponUserId: Int?,
    @Json(name = "price_point") val pricePoint: Int?,
    @Json(name = "is_phone_safe") val isPhoneSafe: Boolean,
    @Json(name = "bill_key_id") val billKeyId: Int?,
    @Json(name = "card_quota") val cardQuota: String?,
    @Json(name = "platform") val platform: String = "ANDROID"
)
