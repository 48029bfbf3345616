/*
 * Describes a paged order list response: the orders and a pagination cursor, plus the error fields
 * it inherits from AbstractError.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class OrdersResponse(
    @Json(name = "orders")
    val orders: List<Order>?,

    @Json(name = "pagination")
    val pagingCursor: PaginationCursor?
) : AbstractError()
