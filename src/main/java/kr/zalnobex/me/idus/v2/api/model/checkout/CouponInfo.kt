/*
 * Pairs the list of offered coupons with the selected one; each is null when absent.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponInfo(
    @Json(name = "items") val coupons: List<Coupon>?,
    @Json(name = "selected") val selectedCoupon: SelectedCoupon?
)
