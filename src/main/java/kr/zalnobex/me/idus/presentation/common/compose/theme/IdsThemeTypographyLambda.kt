/*
 * Wraps a call to AppTheme.IdsTheme as a two-argument function of a Composer and an int flag,
 * replaying the stored typography, content and changed value.
 */
package kr.zalnobex.me.idus.presentation.common.compose.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import recompose.ChangedFlags
import kotlin.jvm.internal.Lambda
import theme.AppColors

internal class IdsThemeTypographyLambda(
    private val typography: AppColors,
    private val content: ComposableLambdaImpl,
    private val changed: Int
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flag: Int) {
        val idsTypography = typography
        val composable = content
        // The incoming flag is unused; the stored changed value, with its lowest bit set, goes
        // through ChangedFlags.update instead.
        val updateChangedFlags = ChangedFlags.update(changed or 1)
        AppTheme.IdsTheme(idsTypography, composable, composer, updateChangedFlags)
    }
}
