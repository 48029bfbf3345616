/*
 * Pairs a nullable is_askable flag with a nullable list of CouponItems; its toString prints both
 * values.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.coupon.CouponItems

@JsonClass(generateAdapter = true)
data class CouponPackages(
    @Json(name = "is_askable") val isAskable: Boolean?,
    @Json(name = "items") val items: List<CouponItems>?
) {
    override fun toString(): String {
        return "CouponPackages(isAskAble=$isAskable, items=$items)"
    }
}
