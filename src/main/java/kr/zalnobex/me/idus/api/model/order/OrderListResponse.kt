/*
 * Models the top-level order list reply: virtual account entries, order groups, an optional
 * membership banner and time-based paging, each null when absent from the JSON.
 */
package kr.zalnobex.me.idus.api.model.order

import kr.zalnobex.me.idus.legacy.data.api.data.base.TimebasePaging

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderListResponse(
    @Json(name = "vaccount_list")
    val virtualAccountList: List<VirtualAccountListItem>?,

    @Json(name = "order_list")
    val orderList: List<OrderListItem>?,

    @Json(name = "d_plus_nudging_v2")
    val membershipNudgingBanner: OrderMembershipNudgingBanner?,

    @Json(name = "paging")
    val paging: TimebasePaging?,
)
