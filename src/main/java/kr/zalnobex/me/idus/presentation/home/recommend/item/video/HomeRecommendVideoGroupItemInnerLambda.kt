package kr.zalnobex.me.idus.presentation.home.recommend.item.video

import androidx.compose.runtime.Composer
import videodata.HomeRecommendVideoGroup

/**
 * Themed body for the video group: shows the group's items in the pager using the holder's
 * controller.
 */
internal class HomeRecommendVideoGroupItemInnerLambda(
    val holder: HomeRecommendVideoGroupItemViewHolder,
    val group: HomeRecommendVideoGroup
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: jump over this group
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The controller is read from the holder on each run, so a replaced controller is
            // picked up.
            HomeRecommendVideoViewPager(holder.controller, group.items, null, composer, 64)
        }
    }
}
