/*
 * Six fields are required: id, title, coupon_user_id, to_date, is_available and price_discount.
 * The other four, max_discount, requirement, price and rate, may be null.
 */
package kr.jalveren.clazz.online.client.api.model.checkout

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Coupon(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "max_discount") val maxDiscount: Double?,
    @Json(name = "requirement") val requirement: Double?,
    @Json(name = "coupon_user_id") val couponUserId: Int,
    @Json(name = "to_date") val toDate: String,
    @Json(name = "is_available") val isAvailable: Boolean,
    @Json(name = "price_discount") val priceDiscount: Double,
    @Json(name = "price") val price: Double?,
    @Json(name = "rate") val rate: Float?
)
