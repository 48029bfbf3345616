/*
 * Enumerates two style constants, OUTLINE and FILL, with no data or behavior attached.
 */
package kr.zalnobex.me.idus.presentation.order.common.component.button

enum class OrderButtonStyle {
    OUTLINE,
    FILL
}
