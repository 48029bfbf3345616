/*
 * Returns the largePrimary style from the BadgeSizes captured at construction, serving as a
 * deferred size provider for round badges.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRoundSizeConfig5(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        composer.startReplaceGroup(-448278846)
        // Only this field changes across the size configs; the group handling around it stays the
        // same in each class.
        val result = sizeConfig.largePrimary
        composer.endReplaceGroup()
        return result
    }
}
