package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * [style] with its sp sizes (font size, line height) divided by the user's font scale, so the text
 * keeps its designed size whatever the system font size (as DecoratedTextUtils does for decorated
 * texts).
 */
@Composable
@ReadOnlyComposable
fun nonScaledStyle(style: TextStyle): TextStyle {
    val fontScale = LocalDensity.current.fontScale
    fun TextUnit.unscaled(): TextUnit = if (isSp) (value / fontScale).sp else this
    return style.copy(fontSize = style.fontSize.unscaled(), lineHeight = style.lineHeight.unscaled())
}
