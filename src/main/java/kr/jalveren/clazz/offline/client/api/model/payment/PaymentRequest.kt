/*
 * Top-level payment payload that bundles a cart id with reservation, coupon, point and payment
 * details, any of which may be null.
 */
package kr.jalveren.clazz.offline.client.api.model.payment

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentRequest(
    @Json(name = "cart_id") val cartId: Int?,
    @Json(name = "reserve_info") val reserveInfo: ReserveInfo?,
    @Json(name = "coupon_info") val couponInfo: CouponInfo?,
    @Json(name = "point_info") val pointInfo: PointInfo?,
    @Json(name = "payment_info") val paymentInfo: PaymentInfo?
)
