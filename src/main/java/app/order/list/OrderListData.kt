/*
 * Bundles the order list result with optional pending orders and extra info; only orders is
 * non-null.
 */
package app.order.list

import kr.zalnobex.me.idus.api.model.order.OrderListExtraInfoResponse
import kr.zalnobex.me.idus.api.model.order.OrdersResponse

data class OrderListData(
    val orders: OrderListResult,
    val pendingOrders: OrdersResponse?,
    val extraInfos: OrderListExtraInfoResponse?,
)
