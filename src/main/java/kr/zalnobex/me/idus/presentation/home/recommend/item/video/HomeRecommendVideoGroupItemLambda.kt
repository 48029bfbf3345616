/*
 * Outer body of a video group row. Unless the skip test passes, it calls AppTheme with a tracked
 * composableLambda that wraps HomeRecommendVideoGroupItemInnerLambda for the same holder and
 * group, so the pager renders inside the app theme.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.video

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import ui.home.recommend.RecommendSection as HomeRecommendVideoGroup
import ui.home.recommend.RecommendViewHolder as HomeRecommendVideoGroupItemViewHolder

internal class HomeRecommendVideoGroupItemLambda(
    val holder: HomeRecommendVideoGroupItemViewHolder,
    val group: HomeRecommendVideoGroup
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: jump over this group
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            AppTheme(
                null,
                composableLambda(composer, 1465549622, true, HomeRecommendVideoGroupItemInnerLambda(holder, group)),
                composer,
                48
            )
        }
    }
}
