package theme

import androidx.compose.ui.graphics.Color

/**
 * Parses a color string such as "#RRGGBB" or "#AARRGGBB" (or a named color the platform knows)
 * into a Compose [Color]. A malformed string throws IllegalArgumentException, as
 * android.graphics.Color.parseColor does.
 */
fun Color.Companion.parseColor(colorString: String): Color =
    Color(android.graphics.Color.parseColor(colorString))
