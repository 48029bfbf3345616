/*
 * Distinguishes orders awaiting a virtual account deposit from ordinary orders.
 */
package kr.zalnobex.me.idus.v2.presentation.order.list.product.model

enum class OrderType {
    VIRTUAL_ACCOUNT,
    ORDER
}
