/*
 * Returns the smallSecondary style of the BadgeSizes it was built with each time it is called, the
 * round counterpart of the tenth rectangle config.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRoundSizeConfig10(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        composer.startReplaceGroup(1703090019)
        val result = sizeConfig.smallSecondary
        // Ends the group opened above before returning; start and end must remain one-to-one for
        // the composer's slot table to stay consistent.
        composer.endReplaceGroup()
        return result
    }
}
