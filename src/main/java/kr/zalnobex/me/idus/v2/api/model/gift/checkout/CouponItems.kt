/*
 * Coupon list with the selected one; both types are explicitly imported from another package, so
 * they win over this package's Coupon.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.gift.checkout.Coupon
import kr.zalnobex.me.idus.api.model.gift.checkout.SelectedCoupon

@JsonClass(generateAdapter = true)
data class CouponItems(
    @Json(name = "items")
    val items: List<Coupon>?,
    @Json(name = "selected")
    val selectedCoupon: SelectedCoupon?
)
