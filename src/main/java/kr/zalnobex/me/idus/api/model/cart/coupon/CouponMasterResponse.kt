/*
 * Holds one cart coupon response: artist menu tabs, per-artist CouponMasterItem groups, the
 * coupon_max_toggle state, price info and a snackbar message, all nullable. It also extends
 * AbstractError.
 */
package kr.zalnobex.me.idus.api.model.cart.coupon

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class CouponMasterResponse(
    @Json(name = "artist_menu") val tabs: List<CouponMasterTabItem>?,
    @Json(name = "items") val items: List<CouponMasterItem>?,
    @Json(name = "coupon_max_toggle") val autoSelectedCoupon: AutoSelectedCoupon?,
    @Json(name = "price_info") val discountInfo: DiscountInfo?,
    @Json(name = "snackbar_message") val notificationMessage: String?
) : AbstractError()
