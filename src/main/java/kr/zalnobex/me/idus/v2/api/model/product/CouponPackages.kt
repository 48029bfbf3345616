package kr.zalnobex.me.idus.v2.api.model.product

import kr.zalnobex.me.idus.v2.api.model.coupon.CouponItems
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable, so a response missing is_askable or items still parses.
 */
@JsonClass(generateAdapter = true)
data class CouponPackages(
    @Json(name = "is_askable")
    val isAskAble: Boolean?,
    @Json(name = "items")
    val items: List<CouponItems>?
)
