package kr.zalnobex.me.idus.presentation.common.compose.component.filter

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Colors and text style of one quick filter chip: its [border], [background], the [content] color
 * of the label and the label's [textStyle].
 */
data class QuickFilterChipStyle(
    val border: Color,
    val background: Color,
    val content: Color,
    val textStyle: TextStyle,
)
