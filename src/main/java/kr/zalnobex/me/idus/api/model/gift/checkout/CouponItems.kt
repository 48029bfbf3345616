/*
 * Holds a coupon list, an optional selected coupon and an auto-selection label; all are nullable,
 * so absent keys decode as null.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponItems(
    @Json(name = "items") val items: List<Coupon>?,
    @Json(name = "selected") val selectedCoupon: SelectedCoupon?,
    @Json(name = "auto_selected_coupon_label") val autoSelectedCouponLabel: String?,
)
