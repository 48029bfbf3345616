/*
 * Describes one coupon in a cart coupon list as read from JSON. Every property is nullable, so a
 * key missing from the JSON leaves it null.
 */
package kr.zalnobex.me.idus.api.model.cart.coupon

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.product.Badge

/**
 * The JSON key "is_enabled" fills isAvailable, and "id" fills couponId.
 */
@JsonClass(generateAdapter = true)
data class CouponItem(
    @Json(name = "id") val couponId: String?,
    @Json(name = "coupon_user_id") val couponUserId: String?,
    @Json(name = "is_best") val isBest: Boolean?,
    @Json(name = "is_enabled") val isAvailable: Boolean?,
    @Json(name = "is_selected") val isSelected: Boolean?,
    @Json(name = "title") val title: String?,
    @Json(name = "discount_price") val discountPrice: Long?,
    @Json(name = "description") val description: String?,
    @Json(name = "disable_message") val disableMessage: String?,
    @Json(name = "badges") val badges: List<Badge>?
)
