/*
 * Names the two order kinds, VIRTUAL_ACCOUNT and ORDER.
 */
package kr.zalnobex.me.idus.presentation.order.list.product.model

enum class OrderType {
    VIRTUAL_ACCOUNT, ORDER
}
