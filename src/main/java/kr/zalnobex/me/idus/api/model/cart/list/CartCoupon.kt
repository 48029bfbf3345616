/*
 * Holds one coupon entry read from JSON: its ids, its availability and selection flags, the
 * product uuids it applies to, and its nested display text.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import json.Json
import json.JsonClass

/**
 * Every field is nullable, so a missing key yields null.
 */
@JsonClass(generateAdapter = true)
data class CartCoupon(
    @Json(name = "id")
    val couponId: String?,
    @Json(name = "coupon_user_id")
    val couponUserId: String?,
    @Json(name = "is_available")
    val isAvailable: Boolean?,
    @Json(name = "is_selected")
    val isSelected: Boolean?,
    @Json(name = "is_best")
    val isBest: Boolean?,
    @Json(name = "available_product_uuid_list")
    val productUuids: List<String>?,
    @Json(name = "display")
    val display: CartCouponDisplay?
)
