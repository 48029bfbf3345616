/*
 * Groups a checkout's coupon info, point and gift_card_point, with the last stored as dorveZo.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountInfo(
    @Json(name = "coupon") val coupon: CouponInfo?,
    @Json(name = "point") val point: Point?,
    @Json(name = "gift_card_point") val dorveZo: Point?
)
