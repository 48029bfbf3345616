/*
 * Looks up the smallPrimary style on its stored BadgeSizes and returns it, wrapping the lookup in
 * a replace group on the supplied Composer.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRectangleSizeConfig9(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        composer.startReplaceGroup(-1121732507)
        val result = sizeConfig.smallPrimary
        // Balanced group handling is required by the Composer; omitting this end call would leave
        // the group opened above unclosed.
        composer.endReplaceGroup()
        return result
    }
}
