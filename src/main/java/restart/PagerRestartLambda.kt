package restart

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.player.PlaybackController
import artist.pager.ArtistVideoItemViewModel
import artist.pager.ArtistVideoPager

/**
 * Restart of ArtistVideoPager: recomposing its scope calls it again with the same arguments, the
 * caller's [changed] flags OR-ed with [force] (1: the call runs as a forced recomposition).
 */
class PagerRestartLambda(
    val changed: Int,
    val force: Int,
    val modifier: Modifier?,
    val controller: PlaybackController,
    val itemViewModels: List<ArtistVideoItemViewModel>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        ArtistVideoPager(controller, itemViewModels, modifier, composer, updateChangedFlags(changed or force))
    }
}
