/*
 * The outcome of loading the order list: Success carries an OrdersResponse, and the singleton Idle
 * carries no data.
 */
package app.order.list

import kr.zalnobex.me.idus.api.model.order.OrdersResponse

sealed class OrderListResult {
    data class Success(val response: OrdersResponse) : OrderListResult()
    object Idle : OrderListResult()
}
