/*
 * Holds a chosen coupon's id, the per-user coupon id and its discount amount, all optional.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class SelectedCoupon(
    @Json(name = "coupon_id") val id: String?,
    @Json(name = "coupon_user_id") val couponUserId: String?,
    @Json(name = "discount_price") val priceDiscount: Double?
)
