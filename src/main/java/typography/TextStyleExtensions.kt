package typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

/**
 * The source form of [AppTypography.toTextStyle] (which takes the composer explicitly): this app
 * text style laid over the text style current at the call site.
 */
@Composable
@ReadOnlyComposable
fun TextStyle.toTextStyle(): TextStyle = AppTypography.resolve(this)
