/*
 * Holds an optional is_askable flag and an optional list of CouponItems, each null when absent.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponDownloadableResponse(
    @Json(name = "is_askable")
    val isAskable: Boolean?,
    @Json(name = "items")
    val items: List<CouponItems>?
)
