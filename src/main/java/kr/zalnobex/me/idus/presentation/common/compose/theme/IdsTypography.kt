/*
 * Static composition local whose default value is a fresh AppColors.
 */
package kr.zalnobex.me.idus.presentation.common.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import theme.AppColors

val LocalIdsTypography = staticCompositionLocalOf {
    AppColors()
}
