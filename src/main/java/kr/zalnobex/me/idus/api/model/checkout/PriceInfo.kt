package kr.zalnobex.me.idus.api.model.checkout

import un.f_2
import un.h_2

/**
 * Monetary amounts are nullable Doubles, so an absent price stays null rather than becoming 0.0.
 * Note that JSON "price_idus_vip_club" maps to priceDiscountVip and "price_idus_gift_card_point"
 * maps to priceDorveZo.
 */
@h_2(generateAdapter = true)
data class PriceInfo(

		@f_2(name = "title_payment")
		val title: String?,

		@f_2(name = "price_artist_total_product")
		val priceArtistTotalProduct: Double?,

		@f_2(name = "price_artist_total_coupon")
		val priceArtistTotalCoupon: Double?,

		@f_2(name = "price_artist_total_delivery_fee")
		val priceArtistTotalDeliveryFee: Double?,

		@f_2(name = "price_artist_total_delivery_remote")
		val priceArtistTotalDeliveryRemote: Double?,

		@f_2(name = "price_artist_total_payment")
		val priceArtistTotalPayment: Double?,

		@f_2(name = "price_idus_vip_club")
		val priceDiscountVip: Double?,

		@f_2(name = "price_idus_coupon")
		val priceIdusCoupon: Double?,

		@f_2(name = "price_idus_discount")
		val priceIdusDiscount: Double?,

		@f_2(name = "price_idus_gift_card_point")
		val priceDorveZo: Double?,

		@f_2(name = "price_final_payment")
		val priceFinalPayment: Double?,

		@f_2(name = "price_support")
		val priceSupport: Double?

)
