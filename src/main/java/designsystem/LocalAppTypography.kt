package designsystem

import androidx.compose.runtime.ProvidableCompositionLocal
import theme.AppColors
import theme.ButtonThemeKey

/** The app's text styles: the same local as theme.ButtonThemeKey.KEY. */
val LocalAppTypography: ProvidableCompositionLocal<AppColors>
    get() = ButtonThemeKey.KEY
