/*
 * Holds a chosen coupon's nullable ids and discount amount, and overrides toString so its output
 * uses the labels id and priceDiscount instead of the property names.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class SelectedCoupon(
    @Json(name = "coupon_id") val couponId: String?,
    @Json(name = "coupon_user_id") val couponUserId: String?,
    @Json(name = "discount_price") val discountPrice: Double?
){
    override fun toString(): String {
        val compatId = couponId
        val compatCouponUserId = couponUserId
        return "SelectedCoupon(id=$compatId, couponUserId=$compatCouponUserId, priceDiscount=$discountPrice)"
    }
}
