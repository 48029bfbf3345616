/*
 * Acts as a lazily called size provider for rectangle badges that returns the xLargeSecondary
 * style of the BadgeSizes supplied when the object was built.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRectangleSizeConfig4(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        composer.startReplaceGroup(1842892033)
        // Only the property read happens inside the group; no state is written, so repeated
        // invocations give the same style while sizeConfig is unchanged.
        val result = sizeConfig.xLargeSecondary
        composer.endReplaceGroup()
        return result
    }
}
