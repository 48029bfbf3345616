/*
 * Returns the largeSecondary style from the captured BadgeSizes when called as a composable-style
 * function taking a Composer and an integer of change flags.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRectangleSizeConfig6(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        composer.startReplaceGroup(2035823234)
        // Since sizeConfig is a private val fixed at construction, each call reads the same
        // BadgeSizes instance and never swaps it.
        val result = sizeConfig.largeSecondary
        composer.endReplaceGroup()
        return result
    }
}
