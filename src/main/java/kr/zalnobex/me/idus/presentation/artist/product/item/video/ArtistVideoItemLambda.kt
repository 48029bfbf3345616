package kr.zalnobex.me.idus.presentation.artist.product.item.video

import kotlin.jvm.internal.Lambda

import videoevent.ArtistVideoEvent
import videomodel.ArtistVideoItemModel
import videoui.ArtistVideoUiModel

/**
 * Click action that asks the item's listener to play this video.
 */
internal class ArtistVideoItemLambda(
  private val item: ArtistVideoItemModel,
  private val video: ArtistVideoUiModel
) : Lambda<Unit>(0), () -> Unit {
  override fun invoke() {
      // Play carries the section id, item id and video id, so one item can be told apart from
      // others.
      item.eventListener.onEvent(ArtistVideoEvent.Play(item.sectionId, item.itemId, video.videoId))
  }
}
