/*
 * Visual variants an order button is drawn in, filled or outlined.
 */
package kr.zalnobex.me.idus.presentation.order.component

enum class OrderButtonStyle {
    OUTLINE,
    FILL
}
