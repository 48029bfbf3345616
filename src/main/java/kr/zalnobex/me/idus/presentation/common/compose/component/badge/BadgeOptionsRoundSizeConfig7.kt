/*
 * Returns the mediumPrimary entry of the captured BadgeSizes on each call, with the read enclosed
 * in a replace group keyed uniquely for this class.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRoundSizeConfig7(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        composer.startReplaceGroup(500210883)
        // The result is held in a local so the group can be closed before returning, keeping start
        // and end paired.
        val result = sizeConfig.mediumPrimary
        composer.endReplaceGroup()
        return result
    }
}
