/*
 * The aliases ColorValue and TypefaceValue stand for FontWeight and GenericFontFamily. Both
 * families are SansSerif, and surface, background and error are the Bold, Medium and Normal
 * weights.
 */
package ui.token

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight as ColorValue
import androidx.compose.ui.text.font.GenericFontFamily as TypefaceValue

public object ColorTokens {
    val primary: TypefaceValue = FontFamily.SansSerif

    public val secondary: TypefaceValue = primary

    val surface: ColorValue = ColorValue.Bold

    public val background: ColorValue = ColorValue.Medium

    val error: ColorValue = ColorValue.Normal
}
