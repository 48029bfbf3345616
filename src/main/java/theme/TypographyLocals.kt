package theme

import androidx.compose.runtime.ProvidableCompositionLocal

/** The app's text styles under the name the compiled-form composables read them by: the same local as [ButtonThemeKey.KEY]. */
object TypographyLocals {
    val LocalTypography: ProvidableCompositionLocal<AppColors>
        get() = ButtonThemeKey.KEY
}
