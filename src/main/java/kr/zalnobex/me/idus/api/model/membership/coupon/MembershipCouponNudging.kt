/*
 * Holds a coupon nudge's title and scheme strings plus three optional TextWithBadge values named
 * top, middle and bottom.
 */
package kr.zalnobex.me.idus.api.model.membership.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipCouponNudging(
    @Json(name = "title") val title: String?,
    @Json(name = "scheme") val scheme: String?,
    @Json(name = "top") val top: TextWithBadge?,
    @Json(name = "middle") val middle: TextWithBadge?,
    @Json(name = "bottom") val bottom: TextWithBadge?
)
