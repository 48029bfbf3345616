package kr.zalnobex.me.idus.presentation.home.recommend.item.video

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kr.zalnobex.me.idus.common.widget.videoplayer.controller.VideoPlayerController
import videodata.HomeRecommendVideoItemData

/**
 * Restart lambda that replays the video item call with its captured item, controller and modifier.
 */
internal class HomeRecommendVideoItemLambda(
    val item: HomeRecommendVideoItemData,
    val controller: VideoPlayerController,
    val modifier: Modifier?,
    val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // Bit 1 forces recomposition; updateChangedFlags adapts the captured flags before replay.
        HomeRecommendVideoItem(item, controller, modifier, composer, updateChangedFlags(changed or 1))
    }
}
