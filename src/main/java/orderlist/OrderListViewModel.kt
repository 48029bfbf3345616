package orderlist

import app.model.joinToCharSequence
import kr.zalnobex.me.idus.api.model.order.Order
import kr.zalnobex.me.idus.api.model.order.OrderData

/**
 * The rows of the order list screen (OrderListActivity's list view model, built by its Factory before the screen's
 * OrderViewModel, which takes it): turns the API's orders into header and product rows, with the pending
 * (deposit-waiting) orders, loaded once, always first.
 */
class OrderListViewModel {

    interface Factory {
        fun create(): OrderListViewModel
    }

    private var pendingRows: List<OrderListItem> = emptyList()

    /** Keeps the rows of the pending orders; [rows] puts them in front of every list. */
    fun setPendingOrders(orders: List<Order>?) {
        pendingRows = orders.orEmpty().flatMap { toRows(it, pending = true) }
    }

    /** The list to show: the pending orders' rows, then the rows of [orders] in the server's order. */
    fun rows(orders: List<Order>): List<OrderListItem> = pendingRows + orders.flatMap { toRows(it, pending = false) }

    /** The rows of one page, for appending to a list that already holds the pending rows. */
    fun pageRows(orders: List<Order>): List<OrderListItem> = orders.flatMap { toRows(it, pending = false) }

    private fun toRows(order: Order, pending: Boolean): List<OrderListItem> =
        listOf<OrderListItem>(OrderHeaderRow(order, pending)) + order.items.orEmpty().map { OrderProductRow(order, it, pending) }
}

/** An order's first row: its date and total price. */
class OrderHeaderRow(val order: Order, val pending: Boolean) : OrderListItem {
    val title: CharSequence get() = order.orderDatetimeLabel.orEmpty()
    val subtitle: CharSequence get() = order.priceLabel.orEmpty()
}

/** One product of an order: its name and its state label (the quantity label when the server sends no state). */
class OrderProductRow(val order: Order, val data: OrderData, val pending: Boolean) : OrderListItem {
    val productUuid: String get() = data.productUuid.orEmpty()
    val title: CharSequence get() = data.productName.orEmpty()
    val subtitle: CharSequence
        get() = joinToCharSequence(separator = "", list = data.statusLabel).ifEmpty { data.quantityLabel.orEmpty() }
}
