/*
 * Wraps one anniversary group in AppTheme as a composable function object. If the low changed bits
 * equal 2 and the composer is skipping, the whole group is skipped. Otherwise the theme receives a
 * tracked composableLambda over AnniversaryGroupItemViewHolderGroupContent, which renders the
 * group column.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.anniversary

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import anniversarygroup.AnniversaryGroupState as AnniversaryGroup
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme

internal class AnniversaryGroupItemViewHolderContent(
    val group: AnniversaryGroup
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: jump over this group
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            AppTheme(
                null,
                composableLambda(composer, -1091810520, true, AnniversaryGroupItemViewHolderGroupContent(group)),
                composer,
                48
            )
        }
    }
}
