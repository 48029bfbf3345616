package kr.zalnobex.me.idus.presentation.home.recommend.item.video

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kr.zalnobex.me.idus.common.widget.videoplayer.controller.VideoPlayerController
import videodata.HomeRecommendVideoItemData

/**
 * Restart lambda that replays the pager call with its captured controller, items and modifier.
 */
internal class HomeRecommendVideoViewPagerLambda(
    val controller: VideoPlayerController,
    val items: List<HomeRecommendVideoItemData>,
    val modifier: Modifier?,
    val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // Bit 1 forces recomposition; updateChangedFlags adjusts the captured flags on restart.
        HomeRecommendVideoViewPager(controller, items, modifier, composer, updateChangedFlags(changed or 1))
    }
}
