/*
 * Provides the xLargeSecondary style for round badges by reading it from the stored BadgeSizes
 * inside a replace group on the supplied Composer.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRoundSizeConfig2(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        composer.startReplaceGroup(1974758185)
        // The property is read once per call and returned directly, so the result reflects
        // whatever BadgeSizes holds at invocation time.
        val result = sizeConfig.xLargeSecondary
        composer.endReplaceGroup()
        return result
    }
}
