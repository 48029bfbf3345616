/*
 * Checkout coupon as sent by the server. id, title, toDate, couponUserId, isAvailable,
 * priceDiscount, discountType and discount are non-nullable; maxDiscount, requirement and
 * vipDeliveryFeeMessage are nullable, and vipDeliveryFeeMessage is read from
 * "vip_nudging_message".
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coupon(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "max_discount")
    val maxDiscount: Double?,
    @Json(name = "requirement")
    val requirement: Double?,
    @Json(name = "coupon_user_id")
    val couponUserId: Int,
    @Json(name = "to_date")
    val toDate: String,
    @Json(name = "is_available")
    val isAvailable: Boolean,
    @Json(name = "price_discount")
    val priceDiscount: Double,
    @Json(name = "discount_type")
    val discountType: Int,
    @Json(name = "discount")
    val discount: Double,
    @Json(name = "vip_nudging_message")
    val vipDeliveryFeeMessage: String?
)
