/*
 * Restart entry that re-runs ArtistVideoItem with its captured item, controller and modifier.
 */
package kr.zalnobex.me.idus.presentation.artist.product.item.video

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import kotlin.jvm.internal.Lambda

import app.player.PlaybackController
import artist.pager.ArtistVideoItem
import artist.pager.ArtistVideoItemViewModel

internal class ArtistVideoItemContentLambda(
  private val item: ArtistVideoItemViewModel,
  private val controller: PlaybackController,
  private val modifier: Modifier,
  private val changed: Int
) : Lambda<Unit>(2),
    (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changedFlags: Int) {
      // The forced bit from changed or 1 keeps the restarted call from being skipped, while the
      // other captured flag bits pass through unchanged.
      ArtistVideoItem(item, controller, modifier, composer, updateChangedFlags(changed or 1))
  }
}
