/*
 * Enumerates three colors available for presenting an order's state.
 */
package kr.zalnobex.me.idus.presentation.order.common.model

enum class OrderStateColor {
    GRAY, GREEN, BLACK
}
