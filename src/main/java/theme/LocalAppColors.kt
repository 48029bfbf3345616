package theme

import androidx.compose.runtime.ProvidableCompositionLocal

/** The app's text styles under the name some screens read them by: the same local as [ButtonThemeKey.KEY]. */
val LocalAppColors: ProvidableCompositionLocal<AppColors>
    get() = ButtonThemeKey.KEY
