package kr.zalnobex.me.idus.presentation.common.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.InternalComposeApi
import theme.AppColors

/**
 * The app's Compose theme: provides the app's text styles to its content. Composables wrap their
 * content in `AppTheme { ... }`; a null typography keeps the app's default styles.
 *
 * The four-argument forms take the composer explicitly, for the compiled-form content lambdas
 * that call the theme with (typography, content, composer, changed): they provide the same local
 * around the content, as CompositionLocalProvider does.
 */
object AppTheme {
    @Composable
    operator fun invoke(typography: AppColors? = null, content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalIdsTypography provides (typography ?: AppColors()), content = content)
    }

    operator fun invoke(typography: AppColors?, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) {
        IdsTheme(typography ?: AppColors(), content, composer, changed)
    }

    @OptIn(InternalComposeApi::class)
    fun IdsTheme(typography: AppColors, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) {
        composer.startProvider(LocalIdsTypography provides typography)
        // The content's own changed bits sit in the second parameter slot (bits 3..5).
        content.invoke(composer, (changed shr 3) and 0xe)
        composer.endProvider()
    }
}
