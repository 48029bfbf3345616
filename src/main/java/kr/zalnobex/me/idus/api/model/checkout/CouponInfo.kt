/*
 * Groups the coupon list, the currently selected coupon and a label for an automatic selection,
 * each possibly null.
 */
package kr.zalnobex.me.idus.api.model.checkout

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class CouponInfo(
    @Json(name = "items") val coupons: List<Coupon>?,
    @Json(name = "selected") val selectedCoupon: SelectedCoupon?,
    @Json(name = "auto_selected_coupon_label") val autoSelectedCouponLabel: String?
)
