/*
 * Supplies the largeSecondary style of its BadgeSizes whenever invoked, opening and closing a
 * replace group on the supplied Composer around the read.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRoundSizeConfig6(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        composer.startReplaceGroup(-193889439)
        // sizeConfig is fixed at construction, so successive invocations read from the same
        // BadgeSizes instance.
        val result = sizeConfig.largeSecondary
        composer.endReplaceGroup()
        return result
    }
}
