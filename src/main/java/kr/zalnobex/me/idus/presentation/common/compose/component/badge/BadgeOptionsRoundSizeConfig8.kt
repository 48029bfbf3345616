/*
 * Hands back the mediumSecondary style of the BadgeSizes passed in at construction when a Composer
 * invokes this two-argument function.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRoundSizeConfig8(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        composer.startReplaceGroup(754600290)
        // Closing the group here matches the start above, leaving the Composer's group nesting as
        // it was before the call.
        val result = sizeConfig.mediumSecondary
        composer.endReplaceGroup()
        return result
    }
}
