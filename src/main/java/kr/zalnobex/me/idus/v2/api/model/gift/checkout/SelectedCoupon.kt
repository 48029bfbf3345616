/*
 * Holds the coupon chosen at gift checkout, with every field optional, so absent or null JSON keys
 * leave it null.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectedCoupon(
    @Json(name = "coupon_id") val id: String?,
    @Json(name = "coupon_user_id") val couponUserId: String?,
    @Json(name = "discount_price") val priceDiscount: Double?
)
