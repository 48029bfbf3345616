/*
 * Holds a payment breakdown of one nullable title plus eight nullable Double amounts. Each is
 * bound to a snake_case JSON key whose name differs from the Kotlin property, so renaming a
 * property keeps the wire format.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Price(
    @Json(name = "title_payment") val title: String?,
    @Json(name = "price_artist_total_product") val total: Double?,
    @Json(name = "price_artist_total_delivery_fee") val shipping: Double?,
    @Json(name = "price_artist_total_coupon") val artistDiscountPrice: Double?,
    @Json(name = "price_idus_coupon") val priceIdusCoupon: Double?,
    @Json(name = "price_idus_point") val priceIdusPoint: Double?,
    @Json(name = "price_idus_discount") val idusDiscountPrice: Double?,
    @Json(name = "price_support") val support: Double?,
    @Json(name = "price_final_payment") val priceFinalPayment: Double?
)
