/*
 * Carries one nullable id, which SentCouponJsonAdapter reads from the "uuid" key.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class SentCoupon(
    @field:f_2(name = "uuid")
    val couponSentUuid: String?
)
