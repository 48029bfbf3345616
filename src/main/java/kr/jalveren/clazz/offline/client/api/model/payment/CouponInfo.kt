/*
 * Holds a coupon's id, its coupon-user id and its discount amount, each bound to a snake_case JSON
 * key.
 */
package kr.jalveren.clazz.offline.client.api.model.payment

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponInfo(
    @Json(name = "idus_coupon_id") val id: Int,
    @Json(name = "idus_coupon_user_id") val couponUserId: Int,
    @Json(name = "discount_price") val priceDiscount: Double
)
