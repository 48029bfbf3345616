package composeutil

import androidx.compose.ui.graphics.Color
import app.bulletlist.toComposeColor

/**
 * The colour written as [hex] (for example "#F5F5F5"), or [defaultColor] when [hex] is null,
 * empty or not a colour Android can parse.
 */
fun colorFromHex(defaultColor: Color, hex: String?): Color =
    if (hex.isNullOrEmpty()) defaultColor else hex.toComposeColor(defaultColor)
