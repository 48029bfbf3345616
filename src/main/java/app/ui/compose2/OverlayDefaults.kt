/*
 * Fixed, fully opaque overlay color with red and green at 0.1 and blue at 0.
 */
package app.ui.compose2

import androidx.compose.ui.graphics.Color

object OverlayDefaults {
    val DefaultOverlayColor: Color = Color(0.1f, 0.1f, 0.0f, 1.0f)
}
