/*
 * Picks the xLargePrimary style from the BadgeSizes given at construction and returns it whenever
 * a Composer invokes this two-argument function, so callers can defer the size lookup.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRectangleSizeConfig1(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        // Opening a replace group here requires the matching endReplaceGroup below before
        // returning; an unbalanced group would corrupt the composer's slot layout.
        composer.startReplaceGroup(-786629269)
        val result = sizeConfig.xLargePrimary
        composer.endReplaceGroup()
        return result
    }
}
