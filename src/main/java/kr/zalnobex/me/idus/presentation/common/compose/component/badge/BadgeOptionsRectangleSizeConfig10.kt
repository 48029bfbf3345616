/*
 * Defers the choice of badge size: invoking this function with a Composer yields the
 * smallSecondary style of the BadgeSizes captured in the constructor, unchanged.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRectangleSizeConfig10(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        composer.startReplaceGroup(-1873281660)
        // The field is read between the group start and end so the lookup sits inside its own
        // replaceable group for the composer to track.
        val result = sizeConfig.smallSecondary
        composer.endReplaceGroup()
        return result
    }
}
