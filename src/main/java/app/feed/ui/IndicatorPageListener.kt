/*
 * Keeps an artist feed item's page indicator dots in step with its image pager, reacting only to
 * page selection. On each selected page it stores the position in the view model's
 * commentCountObservable and recolours the holder's indicator views.
 */
package app.feed.ui

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import app.binding2.ArtistFeedItemBinding
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.feed.item.artist.ArtistFeedItemViewModel

class IndicatorPageListener(
  val viewModel: ArtistFeedItemViewModel,
  val holder: ArtistFeedViewHolder
) : ViewPager.OnPageChangeListener {
  override fun onPageScrollStateChanged(state: Int) {}
  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
  override fun onPageSelected(pagerPosition: Int) {
    viewModel.commentCountObservable.set(pagerPosition)
    (holder.binding as ArtistFeedItemBinding?)?.let { itemBinding ->
      val indicatorLayout = itemBinding.tagsLayout
      (0 until indicatorLayout.childCount.coerceAtLeast(0)).forEach { index ->
        val indicator = indicatorLayout.getChildAt(index)
        // The highlighted dot is the page position modulo the image count, so with three images
        // position 4 lights dot 1. Children that are not image views are skipped.
        indicator?.let {
          (indicator as? AppCompatImageView)?.setImageResource(if(index == (pagerPosition % viewModel.images.size)) R.drawable.oval_solid_white else R.drawable.oval_solid_80ffffff)
        }
      }
    }
  }
}
