package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.order.DiscountPriceInfo

/**
 * @property point 포인트 할인정보
 * @property dorveZo 기프트카드 할인정보
 * @property coupon 쿠폰 할인정보
 * @property instantDiscount 즉시할인 정보
 */

@JsonClass(generateAdapter = true)
data class DiscountInfo(
    @Json(name = "idus_discount_label") val idusDiscountLabel: String?,
    @Json(name = "coupon") val coupon: CouponInfo?,
    @Json(name = "point") val point: Point?,
    @Json(name = "gift_card_point") val dorveZo: Point?,
    @Json(name = "instant_discount") val instantDiscount: DiscountPriceInfo?
)
