/*
 * Supplies the mediumPrimary style of a stored BadgeSizes on each invocation, enclosing the read
 * in a replace group keyed by a constant unique to this class.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRectangleSizeConfig7(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        composer.startReplaceGroup(-1314663708)
        val result = sizeConfig.mediumPrimary
        // Ending the group here pairs with the start above; both calls must stay together if the
        // body is edited or extended.
        composer.endReplaceGroup()
        return result
    }
}
