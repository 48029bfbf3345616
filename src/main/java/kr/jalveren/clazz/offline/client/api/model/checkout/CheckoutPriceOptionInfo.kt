/*
 * Holds the price part of a checkout response for Moshi codegen. price_info and payment_info are
 * required, while coupon_info, point_info and notice_info default to null when absent.
 */
package kr.jalveren.clazz.offline.client.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod

@JsonClass(generateAdapter = true)
data class CheckoutPriceOptionInfo(
	@Json(name = "price_info")
	val priceInfo: PriceInfo,

	@Json(name = "coupon_info")
	val couponInfo: List<CouponInfo>? = null,

	@Json(name = "point_info")
	val pointInfo: PointInfo? = null,

	@Json(name = "payment_info")
	val paymentMethod: List<PaymentMethod>, // 결제방법

	@Json(name = "notice_info")
	val noticeInfo: Notice? = null
)
