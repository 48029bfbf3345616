/*
 * Reads xLargePrimary from its captured BadgeSizes on every call, repeating the first round
 * config's result while opening a group under a different key.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRoundSizeConfig3(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        composer.startReplaceGroup(-1396768575)
        // Reading inside the group rather than before it keeps the lookup attributed to this group
        // when the composer records the composition.
        val result = sizeConfig.xLargePrimary
        composer.endReplaceGroup()
        return result
    }
}
