/*
 * Function object that renders one RecommendItem with the captured item data, playback controller
 * and optional modifier.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import ui.home.recommend.RecommendItem as HomeRecommendVideoItem
import app.player.PlaybackController as VideoPlayerController
import ui.home.recommend.HomeRecommendVideoItemViewModel as HomeRecommendVideoItemData

internal class HomeRecommendVideoItemLambda(
    val item: HomeRecommendVideoItemData,
    val controller: VideoPlayerController,
    val modifier: Modifier?,
    val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * Force is not read. The mask passed down is the captured changed value with bit 0 set, passed
     * through updateChangedFlags, and a null modifier falls back to Modifier.
     */
    override fun invoke(composer: Composer, force: Int) {
        val content: @Composable () -> Unit = { HomeRecommendVideoItem(item, controller, modifier ?: Modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, updateChangedFlags(changed or 1))
    }
}
