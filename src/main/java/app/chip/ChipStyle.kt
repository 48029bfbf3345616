/*
 * Holds the border, background and text colours plus the text style for a chip.
 */
package app.chip

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class ChipStyle(
    val borderColor: Color,
    val backgroundColor: Color,
    val textColor: Color,
    val textStyle: TextStyle
)
