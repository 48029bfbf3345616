/*
 * Returns the xLargePrimary size style of the stored BadgeSizes each time it is invoked, the same
 * field that the first rectangle config reads, under a different group key.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRectangleSizeConfig3(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        // The key passed here differs from every other config in this package, so each lookup
        // opens a distinct group in the composer.
        composer.startReplaceGroup(-1700526110)
        val result = sizeConfig.xLargePrimary
        composer.endReplaceGroup()
        return result
    }
}
