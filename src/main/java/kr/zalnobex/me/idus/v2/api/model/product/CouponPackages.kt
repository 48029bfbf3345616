/*
 * Holds a nullable flag and a nullable CouponItems list, which CouponPackagesJsonAdapter reads
 * from is_askable and items.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import kr.zalnobex.me.idus.v2.api.model.coupon.CouponItems
import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class CouponPackages(
    @f_2(name = "is_askable")
    val isAskAble: Boolean?,
    @f_2(name = "items")
    val items: List<CouponItems>?
)
