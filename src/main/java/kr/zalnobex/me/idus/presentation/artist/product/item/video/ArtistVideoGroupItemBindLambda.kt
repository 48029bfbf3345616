/*
 * Outer content lambda that wraps the video group in AppTheme, handing it an inner composable
 * lambda built from ArtistVideoGroupItemBindContentLambda with the same holder and group.
 */
package kr.zalnobex.me.idus.presentation.artist.product.item.video

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

import kotlin.jvm.internal.Lambda

import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import artist.pager.ComposeViewHolder as ArtistVideoGroupItemViewHolder
import artist.pager.RichTextModel as ArtistVideoGroupModel

internal class ArtistVideoGroupItemBindLambda(
  private val holder: ArtistVideoGroupItemViewHolder,
  private val group: ArtistVideoGroupModel
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
      if (changed and 11 == 2 && composer.skipping) {
          composer.skipToGroupEnd()
      } else {
          // composableLambda stores the inner content in the composer under a fixed key and tracks
          // it, so the same instance is reused across recompositions.
          AppTheme(
              null,
              composableLambda(composer, 23035227, true, ArtistVideoGroupItemBindContentLambda(holder, group)),
              composer,
              48
          )
      }
  }
}
