package event

import kr.jalveren.clazz.offline.client.api.model.order.OrderDetail

/**
 * Posted on the event bus after an offline class order was cancelled; [orderDetail] is the order
 * as the server answered the cancellation with.
 */
data class OrderCancelledEvent(val orderDetail: OrderDetail)
