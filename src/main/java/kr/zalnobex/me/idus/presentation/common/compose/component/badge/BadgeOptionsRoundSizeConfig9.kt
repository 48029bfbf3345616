/*
 * Returns the smallPrimary style of the stored BadgeSizes whenever called, reading it inside a
 * single replace group on the supplied Composer.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRoundSizeConfig9(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        composer.startReplaceGroup(1448700612)
        val result = sizeConfig.smallPrimary
        // The end call must follow the read and precede the return so that the group opened above
        // is closed on every call.
        composer.endReplaceGroup()
        return result
    }
}
