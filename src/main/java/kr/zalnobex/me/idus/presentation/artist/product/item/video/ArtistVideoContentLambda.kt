/*
 * Restart entry that re-runs VideoPlayerContent with the video, controller and modifier it
 * captured whenever Compose recomposes this scope.
 */
package kr.zalnobex.me.idus.presentation.artist.product.item.video

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import kotlin.jvm.internal.Lambda

import app.media3.VideoItemViewModel
import app.player.PlaybackController
import artist.pager.VideoPlayerContent

internal class ArtistVideoContentLambda(
    private val video: VideoItemViewModel,
    private val controller: PlaybackController,
    private val modifier: Modifier,
    private val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // changed or 1 sets the lowest flag bit, which forces the call to run instead of skipping;
        // changed 4 becomes 5.
        VideoPlayerContent(video, controller, modifier, composer, updateChangedFlags(changed or 1))
    }
}
