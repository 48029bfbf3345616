package typography

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

/**
 * Resolves one of the app's text styles for a Text: the style is laid over the text style
 * current at the call site, so what the style leaves unset is inherited.
 * The forms taking a composer serve compiled-form lambdas that pass it explicitly.
 */
object AppTypography {
    @Composable
    @ReadOnlyComposable
    fun resolve(style: TextStyle): TextStyle = LocalTextStyle.current.merge(style)

    @Composable
    @ReadOnlyComposable
    fun captionStyle(style: TextStyle): TextStyle = resolve(style)

    @Composable
    @ReadOnlyComposable
    fun labelStyle(style: TextStyle): TextStyle = resolve(style)

    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun resolve(style: TextStyle, composer: Composer): TextStyle = composer.consume(LocalTextStyle).merge(style)

    @JvmStatic
    fun toTextStyle(style: TextStyle, composer: Composer): TextStyle = resolve(style, composer)
}
