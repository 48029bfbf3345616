/*
 * Badge shapes: a rectangle, or a badge with round corners.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

enum class BadgeType {
    Rectangle,
    Round
}
