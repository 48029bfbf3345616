/*
 * Click handler that reports a VideoClick event, built from the item's index and artist uuid plus
 * the video's id, to the item's event notifier.
 */
package kr.zalnobex.me.idus.presentation.artist.product.item.video

import kotlin.jvm.internal.Lambda

import artistevent.ArtistEvent
import artist.pager.ArtistVideoItemViewModel as ArtistVideoItemModel
import app.media3.VideoItemViewModel as ArtistVideoUiModel

internal class ArtistVideoItemLambda(
  private val item: ArtistVideoItemModel,
  private val video: ArtistVideoUiModel
) : Lambda<Unit>(0), () -> Unit {
  override fun invoke() {
      item.eventNotifier.onEntityUpdated(ArtistEvent.VideoClick(item.index, item.artistUuid, video.id)) // the pager's video click (clicks.ItemClick)
  }
}
