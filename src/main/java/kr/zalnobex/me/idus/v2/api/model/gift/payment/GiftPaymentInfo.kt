/*
 * Groups a version string, the nested GiftInfo and PaymentInfo, coupon, point and price-support
 * values and a platform code under snake_case JSON keys for Moshi codegen.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.gift.checkout.UsedCoupon
import kr.zalnobex.me.idus.api.model.gift.payment.PaymentInfo

/**
 * Only tempCartId, productCartUuids, artistCouponList and platform have defaults, so Kotlin
 * callers may omit them; idusCoupon, idusUsePoint and priceSupport are nullable but must still be
 * passed, even as null.
 */
@JsonClass(generateAdapter = true)
data class GiftPaymentInfo(
	@Json(name = "version")
	val version: String,

	@Json(name = "temp_shopping_bag_id")
	val tempCartId: String? = null,

	@Json(name = "sb_uuid_list")
	val productCartUuids: List<String>? = null,

	@Json(name = "gift_info")
	val giftInfo: GiftInfo,

	@Json(name = "payment_info")
	val paymentInfo: PaymentInfo,

	@Json(name = "artist_coupon_list")
	val artistCouponList: List<UsedCoupon>? = null,

	@Json(name = "idus_coupon")
	val idusCoupon: UsedCoupon?,

	@Json(name = "idus_use_point")
	val idusUsePoint: Int?,

	@Json(name = "price_support")
	val priceSupport: Double?,

	@Json(name = "platform")
	val platform: String = "A"
)
