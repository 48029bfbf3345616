/*
 * Three optional text fields, two coupon prices and a message, read from snake_case JSON keys.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.friends

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Section1(
    @Json(name = "new_user_coupon_price") val newUserCouponPrice: String?,
    @Json(name = "user_coupon_price") val userCouponPrice: String?,
    @Json(name = "message") val message: String?
)
