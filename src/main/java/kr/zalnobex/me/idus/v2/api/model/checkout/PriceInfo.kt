/*
 * Holds the payment summary title and eleven optional price amounts, each bound to a snake_case
 * JSON key.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import rf.Json
import rf.JsonClass

/**
 * Several properties differ from their keys: title comes from title_payment, priceDiscountVip from
 * price_idus_vip_club and priceDorveZo from price_idus_gift_card_point, so search by key, not by
 * property name.
 */
@JsonClass(generateAdapter = true)
data class PriceInfo(
    @Json(name = "title_payment") val title: String?,
    @Json(name = "price_artist_total_product") val priceArtistTotalProduct: Double?,
    @Json(name = "price_artist_total_coupon") val priceArtistTotalCoupon: Double?,
    @Json(name = "price_artist_total_delivery_fee") val priceArtistTotalDeliveryFee: Double?,
    @Json(name = "price_artist_total_delivery_remote") val priceArtistTotalDeliveryRemote: Double?,
    @Json(name = "price_artist_total_payment") val priceArtistTotalPayment: Double?,
    @Json(name = "price_idus_vip_club") val priceDiscountVip: Double?,
    @Json(name = "price_idus_coupon") val priceIdusCoupon: Double?,
    @Json(name = "price_idus_discount") val priceIdusDiscount: Double?,
    @Json(name = "price_idus_gift_card_point") val priceDorveZo: Double?,
    @Json(name = "price_final_payment") val priceFinalPayment: Double?,
    @Json(name = "price_support") val priceSupport: Double?
)
