/*
 * Holds a badge's background, text and optional outline colors.
 */
package app.promo

import androidx.compose.ui.graphics.Color

data class BadgeColorConfig(
    val backgroundColor: Color,
    val textColor: Color,
    val outlineColor: Color?
)
