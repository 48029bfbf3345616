/*
 * Binds an artist feed card: a header with a click listener, a row of page dots for the images,
 * and a horizontal list of contents with impression tracking. All of this is skipped when the same
 * view model is bound again, so rebinding an unchanged item only flushes pending bindings. On a
 * new item, the previous item's impression logger is detached and reset before the new item starts
 * tracking the list.
 */
package kr.zalnobex.me.idus.presentation.feed.item.artist

import app.ui.magazine.DimensionUtils
import feedcommon.BindingViewHolder
import artistfeed.ArtistFeedClickListener
import dotindicator.DotIndicatorAdapter
import decoration.SpacingItemDecoration
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import kr.zalnobex.me.idus.R
import me.ItemArtistFeedBinding

internal class ArtistFeedItemViewHolder(view: View) : BindingViewHolder<ArtistFeedItemViewModel, ItemArtistFeedBinding>(view) {

    private val adapter = DotIndicatorAdapter(R.layout.item_artist_feed_dot)

    /**
     * Pixel sizes are computed on first use and then reused for every later bind of this holder.
     */
    private val dotSize = lazy { DimensionUtils.dpToPx(view.context, 6) }

    private val dotMargin = lazy { DimensionUtils.dpToPx(view.context, 3) }

    override fun bind(position: Int, item: Any) {
        item as ArtistFeedItemViewModel
        binding?.run {
            if (viewModel != item) {
                header.listener = ArtistFeedClickListener(item, this@ArtistFeedItemViewHolder)
                dotContainer.apply {
                    removeAllViews()
                    val dots = item.imageItems
                    // A single image gets no dots. For three images, three 6dp dots are added,
                    // each with 3dp on both sides, for 36dp in total, and the first dot is drawn
                    // as selected.
                    if (dots.size > 1) {
                        repeat(dots.size) { index ->
                            val context = itemView.context
                            AppCompatImageView(context).also {
                                val resId = if (index == 0) R.drawable.bg_artist_feed_dot_selected
                                else R.drawable.bg_artist_feed_dot_unselected
                                it.setImageResource(resId)
                                addView(it)
                                // Read after addView, because the container assigns default layout
                                // params when the view is added.
                                it.layoutParams.apply {
                                    width = dotSize.value
                                    height = dotSize.value
                                    (this as? ViewGroup.MarginLayoutParams)?.apply {
                                        marginStart = dotMargin.value
                                        marginEnd = dotMargin.value
                                    }
                                }
                            }
                        }
                    }
                }
                viewModel?.impressionLogger?.also {
                    it.listener = null
                    it.reset()
                }
                viewModel = item
                recyclerView.run {
                    // The adapter and the spacing decoration are attached only on the first bind,
                    // so a recycled holder does not stack decorations.
                    if (adapter == null) {
                        if (itemDecorationCount == 0) {
                            addItemDecoration(
                                SpacingItemDecoration(
                                    spaceLeft = DimensionUtils.dpToPx(context, 8),
                                    spaceRight = DimensionUtils.dpToPx(context, 16)
                                )
                            )
                        }
                        adapter = this@ArtistFeedItemViewHolder.adapter
                    }
                    this@ArtistFeedItemViewHolder.adapter.clearItems()
                    this@ArtistFeedItemViewHolder.adapter.setItems(item.contents)
                    item.impressionLogger.track(this, null)
                }
            }
            executePendingBindings()
        }
    }
}
