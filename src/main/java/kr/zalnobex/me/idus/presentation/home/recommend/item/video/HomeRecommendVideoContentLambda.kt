/*
 * Function object that renders one recommended video with RecommendVideoItem, passing the captured
 * item, playback controller and modifier.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import ui.home.recommend.RecommendVideoItem as HomeRecommendVideoContent
import app.player.PlaybackController as VideoPlayerController
import app.media3.VideoItemViewModel as ProductVideo

internal class HomeRecommendVideoContentLambda(
    val item: ProductVideo,
    val controller: VideoPlayerController,
    val modifier: Modifier?,
    val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * The force argument is not read. The mask passed on is the captured changed value with its
     * lowest bit set, run through updateChangedFlags, and a null modifier becomes the empty
     * Modifier companion.
     */
    override fun invoke(composer: Composer, force: Int) {
        val content: @Composable () -> Unit = { HomeRecommendVideoContent(item, controller, modifier ?: Modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, updateChangedFlags(changed or 1))
    }
}
