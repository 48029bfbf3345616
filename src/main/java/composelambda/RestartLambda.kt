package composelambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.media3.VideoItemViewModel
import app.player.PlaybackController
import artist.pager.VideoPlayerContent

/**
 * Restart of VideoPlayerContent: recomposing its scope calls it again with the same arguments, the
 * caller's [changed] flags OR-ed with [force] (1: the call runs as a forced recomposition).
 */
class RestartLambda(
    val videoItem: VideoItemViewModel,
    val controller: PlaybackController,
    val modifier: Modifier,
    val changed: Int,
    val force: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        VideoPlayerContent(videoItem, controller, modifier, composer, updateChangedFlags(changed or force))
    }
}
