package theme

import androidx.compose.runtime.ProvidableCompositionLocal

/** The app's text styles as the screens read them: the same local as [ButtonThemeKey.KEY]. */
val LocalAppTypography: ProvidableCompositionLocal<AppColors>
    get() = ButtonThemeKey.KEY
