/*
 * Binds an artist feed item: page indicator dots for its image pager and a horizontal list of
 * tagged products. All setup is skipped when the binding already holds the same model, so
 * rebinding an unchanged item only flushes pending bindings. For a new model, the pager gets a
 * fresh IndicatorPageListener that repaints these dots, and the previous model's impression logger
 * stops tracking. The shared adapter is then refilled before the new model's logger attaches to
 * the list.
 */
package app.feed.ui

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.binding2.ArtistFeedItemBinding
import app.home.realtime.BaseViewHolder
import app.ui.magazine.DimensionUtils
import app.ui.spacing.HorizontalSpacingDecoration
import home.discovery.DiscoveryAdapterFactory
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.feed.item.artist.ArtistFeedItemViewModel

class ArtistFeedViewHolder(view: View) : BaseViewHolder(view) {

  // The story product tag row (layout_artist_story_detail_product_tag_item).
  private val adapter = DiscoveryAdapterFactory(9)
  /**
   * The dot size and the gap on each side are both 6 dp, converted to pixels on first use with the
   * item view's context.
   */
  private val imageSize by lazy { DimensionUtils.dpToPx(view.context, 6) }
  private val imageMargin by lazy { DimensionUtils.dpToPx(view.context, 6) }

  override fun bind(position: Int, model: Any?) {
    model as ArtistFeedItemViewModel
    val viewModels = model.images
    (binding as ArtistFeedItemBinding?)?.let { itemBinding ->
      val productRecyclerView = itemBinding.productList
      if (itemBinding.viewModel != model) {
        val indicatorLayout = itemBinding.tagsLayout
        itemBinding.imagePager.setOnPageChangeListener(IndicatorPageListener(model, this))
        indicatorLayout.removeAllViews()
        // Dots are drawn only for two or more images. The first dot gets the oval_solid_white
        // drawable and the others get the oval_solid_80ffffff one.
        if (viewModels.size > 1) {
          viewModels.forEachIndexed { index, _ ->
            val imageView = AppCompatImageView(itemView.context).apply {
              setImageResource(if (index == 0) R.drawable.oval_solid_white else R.drawable.oval_solid_80ffffff)
            }
            indicatorLayout.addView(imageView)
            // layoutParams is read after addView because the parent assigns default parameters to
            // a child added without any. Margins are set only if those parameters support them.
            imageView.layoutParams.apply {
              width = imageSize
              height = imageSize
              if (this is ViewGroup.MarginLayoutParams) {
                marginStart = imageMargin
                marginEnd = imageMargin
              }
            }
          }
        }

        // Stops the outgoing model's tracking before viewModel is replaced, because after that the
        // old logger can no longer be reached here.
        itemBinding.viewModel?.impressionLogger?.apply {
          stopTracking(true)
        }

        itemBinding.viewModel = model
        if (productRecyclerView.adapter == null) {
          // The decoration and adapter are installed only once per RecyclerView, so recycled
          // holders do not stack spacing decorations.
          if (productRecyclerView.itemDecorationCount == 0) {
            productRecyclerView.addItemDecoration(HorizontalSpacingDecoration(DimensionUtils.dpToPx(productRecyclerView.context, 8), DimensionUtils.dpToPx(productRecyclerView.context, 16)))
          }
          productRecyclerView.adapter = adapter
        }

        adapter.clearItems()
        adapter.addItems(model.tagProductItemViewModels)
        model.impressionLogger.attach(productRecyclerView, null)
      }
      itemBinding.executePendingBindings()
    }
  }
}
