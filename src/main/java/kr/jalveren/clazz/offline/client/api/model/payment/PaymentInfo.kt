/*
 * Holds one payment's method id, amounts, flags and card quota. Only `billKeyId` may be null, and
 * `isEscrow` falls back to false when its key is absent.
 */
package kr.jalveren.clazz.offline.client.api.model.payment

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentInfo(
    @Json(name = "id") val methodId: Int,
    @Json(name = "total_price") val totalPrice: Double,
    @Json(name = "payment_price") val paymentPrice: Double,
    @Json(name = "idus_discount_price") val discountPrice: Double,
    @Json(name = "is_support") val isSupportArtist: Boolean,
    @Json(name = "bill_key_id") val billKeyId: Int?,
    @Json(name = "card_quota") val cardQuota: String,
    @Json(name = "is_escrow") val isEscrow: Boolean = false
)
