/*
 * Restart entry that re-runs ArtistVideoPager over the captured controller, item list and
 * modifier.
 */
package kr.zalnobex.me.idus.presentation.artist.product.item.video

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import java.util.ArrayList

import kotlin.jvm.internal.Lambda

import app.player.PlaybackController
import artist.pager.ArtistVideoItemViewModel
import artist.pager.ArtistVideoPager

internal class ArtistVideoViewPagerContentLambda(
  private val controller: PlaybackController,
  private val items: ArrayList<ArtistVideoItemViewModel>,
  private val modifier: Modifier,
  private val changed: Int
) : Lambda<Unit>(2),
    (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changedFlags: Int) {
      // The captured list object is passed on as it is, so the restarted pager shows the same
      // items; or 1 forces it to run.
      ArtistVideoPager(controller, items, modifier, composer, updateChangedFlags(changed or 1))
  }
}
