/*
 * Inner body of a video group row. After the skip test, it renders RecommendPager with the
 * holder's playback controller and the group's homeRecommendVideoItemViewModels list.
 * HomeRecommendVideoGroupItemLambda builds it inside AppTheme, so on that path the pager runs
 * within the theme.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import ui.home.recommend.RecommendPager as HomeRecommendVideoViewPager
import ui.home.recommend.RecommendSection as HomeRecommendVideoGroup
import ui.home.recommend.RecommendViewHolder as HomeRecommendVideoGroupItemViewHolder

internal class HomeRecommendVideoGroupItemInnerLambda(
    val holder: HomeRecommendVideoGroupItemViewHolder,
    val group: HomeRecommendVideoGroup
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: jump over this group
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The controller is read from the holder when this lambda runs, not when it is built,
            // so a controller replaced on the holder is seen on the next recomposition.
            val content: @Composable () -> Unit = { HomeRecommendVideoViewPager(holder.controller, group.homeRecommendVideoItemViewModels) }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(composer, 64)
        }
    }
}
