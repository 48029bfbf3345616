package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import kr.zalnobex.me.idus.presentation.common.compose.theme.LocalIdsTypography

/**
 * The composition local of the app's text styles ([AppColors]); AppTheme provides it and every
 * name below reads the same local.
 */
object ButtonThemeKey {
    @JvmField
    val KEY: ProvidableCompositionLocal<AppColors> = LocalIdsTypography

    val local: ProvidableCompositionLocal<AppColors> get() = KEY
    val localAppColors: ProvidableCompositionLocal<AppColors> get() = KEY
    val localColors: ProvidableCompositionLocal<AppColors> get() = KEY
    val LocalTheme: ProvidableCompositionLocal<AppColors> get() = KEY

    val current: AppColors
        @Composable @ReadOnlyComposable get() = KEY.current
}
