/*
 * Gives back the mediumSecondary entry of the BadgeSizes passed at construction whenever a
 * Composer invokes it, with no other work beyond opening and closing a group.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.badge

import androidx.compose.runtime.Composer
import designsystem.BadgeSizes
import kotlin.jvm.internal.Lambda
import styles.SizeStyle

internal class BadgeOptionsRectangleSizeConfig8(private val sizeConfig: BadgeSizes) :
    Lambda<SizeStyle>(2), Function2<Composer, Int, SizeStyle> {
    override fun invoke(composer: Composer, changed: Int): SizeStyle {
        composer.startReplaceGroup(-2066212861)
        // The read sits inside the group so that any composition-aware getter behind this property
        // is tracked under this group's key.
        val result = sizeConfig.mediumSecondary
        composer.endReplaceGroup()
        return result
    }
}
