/*
 * Describes a coupon chosen at checkout: its coupon id, the user-specific coupon id and the
 * discount amount, each of them nullable.
 */
package kr.zalnobex.me.idus.api.model.checkout

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class SelectedCoupon(
    @Json(name = "coupon_id") val id: String?,
    @Json(name = "coupon_user_id") val couponUserId: String?,
    @Json(name = "discount_price") val priceDiscount: Double?
)
