/*
 * Holds a BadgeSizes and, when called with a Composer and change flags, hands back its
 * xLargeSecondary entry wrapped in a balanced replace group.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRectangleSizeConfig2(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        composer.startReplaceGroup(-1131545014)
        val result = sizeConfig.xLargeSecondary
        // Closing the group before returning keeps start and end calls paired; returning early
        // without this call would leave the composer's group stack open.
        composer.endReplaceGroup()
        return result
    }
}
