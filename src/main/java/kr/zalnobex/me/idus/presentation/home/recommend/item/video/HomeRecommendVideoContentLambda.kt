package kr.zalnobex.me.idus.presentation.home.recommend.item.video

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kr.zalnobex.me.idus.common.widget.videoplayer.controller.VideoPlayerController
import productdata.ProductVideo

/**
 * Restart lambda for the video content: replays the call with the arguments captured at the last
 * composition.
 */
internal class HomeRecommendVideoContentLambda(
    val item: ProductVideo,
    val controller: VideoPlayerController,
    val modifier: Modifier?,
    val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // Setting bit 1 forces recomposition, and updateChangedFlags adjusts the captured flags
        // for reuse on restart.
        HomeRecommendVideoContent(item, controller, modifier, composer, updateChangedFlags(changed or 1))
    }
}
