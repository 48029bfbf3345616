/*
 * Holds a coupon list response: coupon items, owner-type and sort filter options, notice and
 * expired-tooltip text, coupon type alerts, an empty-filter message, a total and pagination. Every
 * field is nullable. Extending AbstractError lets the same object carry the inherited error fields
 * that MyCouponListResponseJsonAdapter assigns after construction.
 */
package kr.zalnobex.me.idus.api.model.coupon

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponBoxResponse

@JsonClass(generateAdapter = true)
data class MyCouponListResponse(
    @field:Json(name = "items")
    val items: List<CouponBoxResponse>?,
    @field:Json(name = "owner_type_filters")
    val filters: List<CouponFilterResponse>?,
    @field:Json(name = "sort_filters")
    val sorts: List<CouponSortResponse>?,
    @field:Json(name = "notice_text")
    val couponNoticeLabel: List<DecoratedString>?,
    @field:Json(name = "expired_tool_tip")
    val expiredTooltip: List<DecoratedString>?,
    @field:Json(name = "coupon_type_info")
    val couponTypeAlerts: List<CouponTypeAlert>?,
    @field:Json(name = "empty_alert_text")
    val emptyFilterAlert: String?,
    @field:Json(name = "total")
    val total: Int?,
    @field:Json(name = "pagination")
    val pagination: Pagination?,
) : AbstractError()
