/*
 * Holds eight optional checkout amounts as Doubles. Several property names differ from their keys:
 * total comes from price_artist_total_product, shipping from price_artist_total_delivery_fee,
 * artistDiscountPrice from price_artist_total_coupon and idusDiscountPrice from
 * price_idus_discount.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import jsonbind.JsonField
import jsonbind.JsonModel

@JsonModel(generateAdapter = true)
data class Price(

    @field:JsonField(name = "price_artist_total_product")
    val total: Double?,

    @field:JsonField(name = "price_artist_total_delivery_fee")
    val shipping: Double?,

    @field:JsonField(name = "price_artist_total_coupon")
    val artistDiscountPrice: Double?,

    @field:JsonField(name = "price_idus_coupon")
    val priceIdusCoupon: Double?,

    @field:JsonField(name = "price_idus_point")
    val priceIdusPoint: Double?,

    @field:JsonField(name = "price_idus_discount")
    val idusDiscountPrice: Double?,

    @field:JsonField(name = "price_support")
    val support: Double?,

    @field:JsonField(name = "price_final_payment")
    val priceFinalPayment: Double?
)
