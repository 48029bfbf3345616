/*
 * Returns the current size of the captured item list on each call; an empty list gives 0.
 */
package kr.zalnobex.me.idus.presentation.artist.product.item.video

import java.util.ArrayList

import kotlin.jvm.internal.Lambda

import artist.pager.ArtistVideoItemViewModel

internal class ArtistVideoViewPagerStateLambda(private val items: ArrayList<ArtistVideoItemViewModel>) : Lambda<Int>(0),
    () -> Int {
  override fun invoke(): Int {
      return items.size
  }
}
