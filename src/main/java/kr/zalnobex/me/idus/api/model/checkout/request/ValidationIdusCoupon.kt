/*
 * JSON model with two required string fields, coupon_id and coupon_user_id.
 */
package kr.zalnobex.me.idus.api.model.checkout.request

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationIdusCoupon(
    @Json(name = "coupon_id") val couponId: String,
    @Json(name = "coupon_user_id") val couponUserId: String
)
