/*
 * Describes one coupon as read from JSON by Moshi, with each property bound to a snake_case key.
 * The nullable properties maxDiscount, requirement and vipDeliveryFeeMessage may be null; the last
 * is read from "vip_nudging_message".
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coupon(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "max_discount") val maxDiscount: Double?,
    @Json(name = "requirement") val requirement: Double?,
    @Json(name = "coupon_user_id") val couponUserId: Int,
    @Json(name = "to_date") val toDate: String,
    @Json(name = "is_available") val isAvailable: Boolean,
    @Json(name = "price_discount") val priceDiscount: Double,
    @Json(name = "discount_type") val discountType: Int,
    @Json(name = "discount") val discount: Double,
    @Json(name = "vip_nudging_message") val vipDeliveryFeeMessage: String?,
)
