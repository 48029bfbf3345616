package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdusInfo(
    @Json(name = "coupon")
    val coupon: CouponItems?,

    @Json(name = "vip_club")
    val vipClub: Double?,

    @Json(name = "point")
    val point: Point?
)
