package kr.zalnobex.me.idus.presentation.artist.product.item.video

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import java.util.ArrayList

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.common.widget.videoplayer.controller.VideoPlayerController
import videomodel.ArtistVideoItemModel

/**
 * Recomposition entry that calls ArtistVideoViewPager again with its captured arguments.
 */
internal class ArtistVideoViewPagerContentLambda(
  private val controller: VideoPlayerController,
  private val items: ArrayList<ArtistVideoItemModel>,
  private val modifier: Modifier,
  private val changed: Int
) : Lambda<Unit>(2),
    (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changedFlags: Int) {
      // The captured flags are OR-ed with 1 so the pager composes again with the same list.
      ArtistVideoViewPager(controller, items, modifier, composer, updateChangedFlags(changed or 1))
  }
}
