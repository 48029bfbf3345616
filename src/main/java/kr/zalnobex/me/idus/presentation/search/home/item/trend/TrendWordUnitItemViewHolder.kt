/*
 * Binds one trend-word unit: its words go into one list and its tags into a grid that pages two
 * rows at a time, with snap paging and a page indicator. The holder also reports an impression
 * when enough of it is visible. bind first queues post-bind work, either now if the view is
 * already laid out or after the next layout. Then it rebuilds the adapters and the grid setup only
 * when the item has changed.
 */
package kr.zalnobex.me.idus.presentation.search.home.item.trend

import extension.isVisibleEnough
import extension.matchSize
import extension.visibleRect
import impression.ImpressionTrackable
import app.home.realtime.BaseViewHolder
import trendword.GridScrollListener
import trendword.LayoutChangeListener
import trendword.PostBindRunnable
import trendword.TrendWordUnitItem
import app.analytics.AnalyticsEvent
import adapters.TagAdapter
import adapters.WordAdapter
import scroll.SmoothScroller
import scroll.SnapHelper
import discovery.newproduct.GridSpacingDecoration
import textutils.DimenUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import databinding.TrendWordUnitBinding

class TrendWordUnitItemViewHolder(view: View) :
    BaseViewHolder<TrendWordUnitItem, TrendWordUnitBinding>(view), ImpressionTrackable {
    // adapters take the layout resource id of their item views
    val wordAdapter = WordAdapter(2131558838)
    val tagAdapter = TagAdapter(2131558839)

    private val snapHelper by lazy { SnapHelper() }
    private val smoothScroller by lazy {
        SmoothScroller(view.context, 1f)
    }

    override fun trackImpression(boundView: View) {
        // An Impression event with the item id is sent only when isVisibleEnough passes with 0.5
        // thresholds against the parent's visible rectangle. Nothing is sent while the binding
        // holds no item.
        if (itemView.isVisibleEnough(0.5f, 0.5f, boundView.visibleRect)) {
            binding?.item?.let { trendWordUnitItem ->
                trendWordUnitItem.events.send(AnalyticsEvent.Impression(trendWordUnitItem.id))
            }
        }
    }

    override fun bind(position: Int, item: TrendWordUnitItem) {
        // A view that is already laid out with no pending layout gets the post-bind work queued on
        // its message queue. Otherwise the work waits for a layout-change callback, so it runs
        // against a measured view.
        if (itemView.isLaidOut && !itemView.isLayoutRequested) {
            itemView.post(PostBindRunnable(this, item))
        } else {
            itemView.addOnLayoutChangeListener(LayoutChangeListener(this, item))
        }

        binding?.let { binding ->
            if (binding.item != item) {
                binding.item = item

                binding.rvWord.apply {
                    // The adapter is attached only on the first bind and is reused afterwards.
                    adapter ?: run {
                        adapter = wordAdapter
                    }
                }
                wordAdapter.apply {
                    // Clearing first keeps entries from a previous item from staying in the list.
                    clear()
                    setItems(item.words)
                }

                tagAdapter.apply {
                    clear()
                    setItems(item.tags)
                }

                item.spanCount.let { spanCount ->
                    // a page holds two lines of the grid
                    val pageSize = spanCount * 2
                    snapHelper.pageSize = pageSize
                    // number of pages, rounded up
                    binding.indicator.pageCount = (tagAdapter.items.size + pageSize - 1) / pageSize
                    binding.indicator.invalidate()

                    binding.rvTag.apply {
                        adapter ?: run {
                            adapter = tagAdapter
                        }

                        matchSize(itemView)
                        // This is posted so the decorations are recomputed after the size set by
                        // matchSize has been applied.
                        post { invalidateItemDecorations() }

                        // The cast throws if the tag list's layout manager is not a
                        // GridLayoutManager.
                        val manager = (layoutManager as GridLayoutManager).apply {
                            this.spanCount = spanCount
                        }

                        // The check stops repeated binds from stacking another 16 dp spacing
                        // decoration.
                        if (itemDecorationCount == 0) {
                            addItemDecoration(GridSpacingDecoration(DimenUtils.dp(context, 16)), 0)
                        }

                        snapHelper.attachToRecyclerView(this)

                        addOnScrollListener(GridScrollListener(manager, pageSize, binding))
                    }
                }
            }

            // This runs even when the item is unchanged, so pending binding values are applied
            // right away.
            binding.executePendingBindings()
        }
    }
}
