package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Kotlin names differ from the JSON keys (total is read from price_artist_total_product,
 * shipping from price_artist_total_delivery_fee), so rename by the JsonField name, not the
 * property. Every amount is nullable.
 */
@JsonClass(generateAdapter = true)
data class Price(

    @field:Json(name = "price_artist_total_product")
    val total: Double?,

    @field:Json(name = "price_artist_total_delivery_fee")
    val shipping: Double?,

    @field:Json(name = "price_artist_total_coupon")
    val artistDiscountPrice: Double?,

    @field:Json(name = "price_idus_coupon")
    val priceIdusCoupon: Double?,

    @field:Json(name = "price_idus_point")
    val priceIdusPoint: Double?,

    @field:Json(name = "price_idus_discount")
    val idusDiscountPrice: Double?,

    @field:Json(name = "price_support")
    val support: Double?,

    @field:Json(name = "price_final_payment")
    val priceFinalPayment: Double?
)
