/*
 * Pairs an optional is_askable flag with an optional list of Coupon objects read from the JSON key
 * items.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponExhibitionsDownloadableResponse(
    @Json(name = "is_askable")
    val isAskable: Boolean?,
    @Json(name = "items")
    val coupons: List<Coupon>?
)
