/*
 * Groups the order lines under one order number with its creation time and total amount, both kept
 * as text. itemList uses the OrderItem imported from the v2 package.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.order.OrderItem

@JsonClass(generateAdapter = true)
data class OrderListItem(
    @Json(name = "o_ordernumber")
    val orderNumber: String?,

    @Json(name = "created")
    val created: String?,

    @Json(name = "total_amount")
    val amount: String?,

    @Json(name = "orders")
    val itemList: List<OrderItem>?
)
