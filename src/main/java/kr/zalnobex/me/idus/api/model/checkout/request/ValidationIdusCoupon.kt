package kr.zalnobex.me.idus.api.model.checkout.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both ids are required; neither may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class ValidationIdusCoupon(
    @Json(name = "coupon_id") val couponId: String,
    @Json(name = "coupon_user_id") val couponUserId: String
)
