/*
 * Platform coupon entry of a validation request, holding two required identifiers.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout.request

import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationIdusCoupon(
    @Json(name = "coupon_id")
    val couponId: String,

    @Json(name = "coupon_user_id")
    val couponUserId: String
)
