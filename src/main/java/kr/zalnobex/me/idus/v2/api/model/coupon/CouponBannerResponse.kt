/*
 * Wraps an optional coupon banner found under the JSON key coupon_gift_guide.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponBannerResponse(
    @Json(name = "coupon_gift_guide")
    val banner: CouponBanner?,
)
