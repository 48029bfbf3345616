/*
 * Enumerates the three badge colours a style can take: GRAY, GREEN, RED.
 */
package kr.zalnobex.me.idus.v2.presentation.order.common.model

enum class StateBadgeStyle {
    GRAY, GREEN, RED
}
