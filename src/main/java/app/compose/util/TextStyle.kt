package app.compose.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.text.TextStyle as UiTextStyle

/** TextStyle.copy for compiled-form callers, which pass every value and a default mask. */
object TextStyle {
    /**
     * A copy of [style]. [defaults] is the compiled default mask in TextStyle.copy's parameter
     * order (color 0, fontSize 1, fontWeight 2, fontStyle 3, letterSpacing 7, background 11,
     * textDecoration 12, textAlign 15): a set bit keeps the style's own value. Colours and text
     * units come packed in Longs, as the compiled call passes them.
     */
    @JvmStatic
    fun copyDefault(
        style: UiTextStyle,
        color: Color,
        fontSize: Long,
        fontWeight: FontWeight?,
        fontStyle: FontStyle?,
        letterSpacing: Long,
        background: Long,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        defaults: Int,
    ): UiTextStyle {
        fun taken(bit: Int) = (defaults and (1 shl bit)) == 0
        return style.copy(
            color = if (taken(0)) color else style.color,
            fontSize = if (taken(1)) TextUnit(fontSize) else style.fontSize,
            fontWeight = if (taken(2)) fontWeight else style.fontWeight,
            fontStyle = if (taken(3)) fontStyle else style.fontStyle,
            letterSpacing = if (taken(7)) TextUnit(letterSpacing) else style.letterSpacing,
            background = if (taken(11)) Color(background.toULong()) else style.background,
            textDecoration = if (taken(12)) textDecoration else style.textDecoration,
            textAlign = if (taken(15)) (textAlign ?: style.textAlign) else style.textAlign,
        )
    }
}
