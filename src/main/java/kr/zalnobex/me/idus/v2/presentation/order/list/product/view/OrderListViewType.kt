package kr.zalnobex.me.idus.v2.presentation.order.list.product.view

/**
 * Kinds of rows the order list can show.
 */
enum class OrderListViewType {
    FREQUENTLY_PURCHASED,
    ORDER
}
