/*
 * Vertical positions a bullet can take: top, center or bottom.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component

enum class BulletAlignment {
    Top,
    Center,
    Bottom
}
