/*
 * Function object that renders RecommendPager for the captured controller and item list with an
 * optional modifier.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import ui.home.recommend.RecommendPager as HomeRecommendVideoViewPager
import app.player.PlaybackController as VideoPlayerController
import ui.home.recommend.HomeRecommendVideoItemViewModel as HomeRecommendVideoItemData

internal class HomeRecommendVideoViewPagerLambda(
    val controller: VideoPlayerController,
    val items: List<HomeRecommendVideoItemData>,
    val modifier: Modifier?,
    val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * Force is ignored. The captured changed value gets bit 0 set and goes through
     * updateChangedFlags, and a null modifier becomes Modifier.
     */
    override fun invoke(composer: Composer, force: Int) {
        val content: @Composable () -> Unit = { HomeRecommendVideoViewPager(controller, items, modifier ?: Modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, updateChangedFlags(changed or 1))
    }
}
