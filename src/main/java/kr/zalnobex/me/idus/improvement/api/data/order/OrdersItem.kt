/*
 * One page of orders: a nullable list of Order items and a nullable PaginationCursor, both
 * defaulting to null.
 */
package kr.zalnobex.me.idus.improvement.api.data.order

import moshi.Json
import moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.PaginationCursor

@JsonClass(generateAdapter = true)
data class OrdersItem(
    @field:Json(name = "items")
    val items: List<Order>? = null,
    @field:Json(name = "pagination_cursor")
    val paginationCursor: PaginationCursor? = null
)
