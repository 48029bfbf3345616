package artist.pager

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.player.PlaybackController

/**
 * Restart of ArtistVideoItem: recomposing its scope calls it again with the same arguments, the
 * caller's [changed] flags with the forced-recomposition bit set.
 */
class ArtistVideoItemRestart(
    val videoItemViewModel: ArtistVideoItemViewModel,
    val playbackController: PlaybackController,
    val modifier: Modifier?,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        ArtistVideoItem(videoItemViewModel, playbackController, modifier, composer, updateChangedFlags(changed or 1))
    }
}
