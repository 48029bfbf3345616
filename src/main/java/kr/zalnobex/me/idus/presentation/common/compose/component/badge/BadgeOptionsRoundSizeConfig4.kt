/*
 * Invoked with a Composer, returns the xLargeSecondary style of the stored BadgeSizes, bracketing
 * the read with one replace group start and end.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRoundSizeConfig4(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        composer.startReplaceGroup(-1142379168)
        val result = sizeConfig.xLargeSecondary
        // This end call closes the group opened above; removing either call while keeping the
        // other would unbalance the composer's group stack.
        composer.endReplaceGroup()
        return result
    }
}
