package kr.zalnobex.me.idus.presentation.artist.product.item.video

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import kotlin.jvm.internal.Lambda

import artist.pager.CaptionText

/**
 * Recomposition entry that calls CaptionText (the video description) again with its captured values.
 */
internal class ArtistVideoDescriptionLambda(
  private val changed: Int,
  private val modifier: Modifier,
  private val description: String
) : Lambda<Unit>(2),
    (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changedFlags: Int) {
      // The captured flags are OR-ed with 1 so the description is recomposed.
      CaptionText(updateChangedFlags(changed or 1), modifier, composer, description)
  }
}
