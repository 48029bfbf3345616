package app.delegate

import androidx.compose.runtime.Composer
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import theme.AppColors

/**
 * Hosts screen content in the app theme, for compiled-form content lambdas that pass the composer
 * explicitly: (typography or null for the defaults, content, composer, changed flags).
 */
object ComposeSurface {
    operator fun invoke(typography: AppColors?, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) {
        render(typography, content, composer, changed)
    }

    @JvmStatic
    fun render(typography: AppColors?, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) {
        AppTheme(typography, content, composer, changed)
    }

    @JvmStatic
    fun Surface(typography: AppColors?, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) {
        render(typography, content, composer, changed)
    }

    @JvmStatic
    fun Content(typography: AppColors?, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) {
        render(typography, content, composer, changed)
    }
}
