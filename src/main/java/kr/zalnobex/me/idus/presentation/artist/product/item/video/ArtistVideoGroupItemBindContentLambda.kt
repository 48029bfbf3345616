/*
 * Content lambda that, unless Compose lets it skip, shows the group's video spans in
 * ArtistVideoViewPager driven by the holder's controller.
 */
package kr.zalnobex.me.idus.presentation.artist.product.item.video

import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Lambda

import artist.pager.ArtistVideoItemViewModel
import artist.pager.ArtistVideoPager as ArtistVideoViewPager
import artist.pager.ComposeViewHolder as ArtistVideoGroupItemViewHolder
import artist.pager.RichTextModel as ArtistVideoGroupModel

internal class ArtistVideoGroupItemBindContentLambda(
  private val holder: ArtistVideoGroupItemViewHolder,
  private val group: ArtistVideoGroupModel
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
      // (changed and 11) == 2 with a skipping composer means nothing changed, so the group is
      // skipped; changed 2 skips, while changed 3 recomposes because 3 and 11 is 3.
      if (changed and 11 == 2 && composer.skipping) {
          composer.skipToGroupEnd()
      } else {
          ArtistVideoViewPager(holder.controller, group.spans.filterIsInstance<ArtistVideoItemViewModel>(), null, composer, 64) // the group's videos: its spans
      }
  }
}
