/*
 * Holds four nullable values read from the keys coupon, vip_club, point and instant_discount, and
 * IdusInfoJsonAdapter leaves any absent key as null.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import kr.zalnobex.me.idus.api.model.order.DiscountPriceInfo
import un.Json
import un.JsonClass
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.CouponItems
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.Point

@JsonClass(generateAdapter = true)
data class IdusInfo(
    @Json(name = "coupon") val coupon: CouponItems?,
    @Json(name = "vip_club") val vipClub: Double?,
    @Json(name = "point") val point: Point?,
    @Json(name = "instant_discount") val instantDiscount: DiscountPriceInfo?
)
