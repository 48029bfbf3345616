package order

import app.order.list.OrderListData
import app.util.Result2

/**
 * Receives the result of an order list request: Success with the page of orders, or Failure.
 */
interface OrderListCallback : (Result2<OrderListData>) -> Unit
