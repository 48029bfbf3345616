/*
 * Wraps a BadgeSizes so that invoking it with a Composer returns its largePrimary style, bracketed
 * by one start and one end of a replace group.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRectangleSizeConfig5(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        composer.startReplaceGroup(-1507594909)
        val result = sizeConfig.largePrimary
        // endReplaceGroup must run after the read and before return, matching the single
        // startReplaceGroup above, or the composer's groups fall out of balance.
        composer.endReplaceGroup()
        return result
    }
}
