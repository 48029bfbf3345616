/*
 * For round badges, returns the xLargePrimary style of the captured BadgeSizes when invoked with a
 * Composer, mirroring the first rectangle config but with its own group key.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRoundSizeConfig1(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        composer.startReplaceGroup(-1457904950)
        // The group key above is specific to this class, so round and rectangle lookups of the
        // same size stay in separate groups.
        val result = sizeConfig.xLargePrimary
        composer.endReplaceGroup()
        return result
    }
}
