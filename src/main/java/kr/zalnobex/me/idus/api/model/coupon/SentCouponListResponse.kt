/*
 * Holds a sent-coupon list response: coupon box items, a total and pagination, all nullable, with
 * error fields inherited from AbstractError.
 */
package kr.zalnobex.me.idus.api.model.coupon

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponBoxResponse

@JsonClass(generateAdapter = true)
data class SentCouponListResponse(
    @field:Json(name = "items")
    val items: List<CouponBoxResponse>?,
    @field:Json(name = "total")
    val total: Int?,
    @field:Json(name = "pagination")
    val pagination: Pagination?,
) : AbstractError()
