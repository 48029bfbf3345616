/*
 * Named color schemes a badge can be drawn with, listed here.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

enum class BadgeColorScheme {
    Orange500,
    Red50,
    Orange50,
    Green100,
    Navy50,
    DeepBlue50,
    GrayF5,
    Black,
    White
}
