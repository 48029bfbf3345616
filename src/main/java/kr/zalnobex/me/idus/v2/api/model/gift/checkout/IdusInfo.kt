/*
 * Idus-side checkout data with coupon items, a VIP club value and points; every field is nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdusInfo(
    @Json(name = "coupon")
    val coupon: CouponItems?,

    @Json(name = "vip_club")
    val vipClub: Double?,

    @Json(name = "point")
    val point: Point?
)
