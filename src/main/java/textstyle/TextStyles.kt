package textstyle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.util3.TextUtils2
import typography.AppTypography

/** [style] laid over the text style current at the call site (see [AppTypography.resolve]). */
@Composable
@ReadOnlyComposable
fun resolveTextStyle(style: TextStyle): TextStyle = AppTypography.resolve(style)

/**
 * The color written in [color] ("#RRGGBB" or "#AARRGGBB"); [default] when it is not a valid
 * color string.
 */
fun parseColorOrDefault(default: Color, color: String): Color =
    TextUtils2.parseColorOrNull(color, null)?.let { Color(it) } ?: default
