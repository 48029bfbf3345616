/*
 * Names the seven kinds of row the order list can hold.
 */
package kr.zalnobex.me.idus.presentation.order.list.product.view

enum class OrderListViewType {
    FREQUENTLY_PURCHASED, RECOMMEND_PRODUCT_GROUP, MEMBERSHIP, ORDER_HEADER, ORDER_PRODUCT, ORDER_FOOTER,
    ORDER
}
