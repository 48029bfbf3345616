/*
 * Carries gift checkout order data under the Json key names. Every property has a default, so
 * omitted values become null, true for both coupon flags, or "A" for platform.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftOrderInfo(
    @Json(name = "temp_shopping_bag_id")
    val tempCartId: String? = null,
    @Json(name = "sb_uuid_list")
    val productCartUuids: List<String>? = null,
    @Json(name = "artist_coupon_list")
    val artistCouponList: List<UsedCoupon>? = null,
    @Json(name = "is_coupon_auto_selected")
    val isAutoSelectedCoupon: Boolean = true,
    @Json(name = "idus_coupon")
    val idusCoupon: UsedCoupon? = null,
    @Json(name = "idus_use_point")
    val idusUsePoint: Int? = null,
    @Json(name = "is_coupon_master")
    val isCouponMaster: Boolean = true,
    @Json(name = "platform")
    val platform: String = "A",
)
