/*
 * Describes a gift payment submission as JSON: a version, an optional temporary cart id and cart
 * uuid list, the nested GiftInfo and PaymentInfo, optional coupons, points and price support, and
 * a platform code. Four properties have defaults, and platform defaults to "A".
 */
package kr.zalnobex.me.idus.api.model.gift.payment

import jsonlib.Json
import jsonlib.JsonClass
import kr.zalnobex.me.idus.api.model.gift.checkout.UsedCoupon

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
