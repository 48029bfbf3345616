/*
 * View holder for a trend keyword section. Binding a TrendSectionModel fills the primary list with
 * age ranges and the secondary grid with ranked keywords, paged two rows at a time by a snap
 * helper and mirrored by a page indicator. On every bind it also scrolls the primary list to the
 * model's index, either at once or after the next layout. When the bound view is at least half
 * visible, it sends a SideGap event with the section id to the model's unit.
 */
package trend.ranking

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.GridPagerBinding
import cache.ViewItemCache
import app.ui.magazine.dpToPx
import ui.home.items.SpacingItem
import app.home.realtime.BaseViewHolder
import app.impression.ViewBindListener
import pager.PageSnapHelper
import category.ScrollController
import app.search.home2.SearchHomeLayoutHolder
import app.ui.spacing.SpacingItemDecoration
import app.util3.getBoundsInWindow
import app.util3.hideKeyboardOnScroll
import app.util3.isMostlyVisible

class TrendSectionViewHolder(
    view: View,
) : BaseViewHolder(view), ViewBindListener {

    val rankAdapter = ViewItemCache(1)
    val keywordAdapter = SearchHomeLayoutHolder(0)
    /**
     * Lazy, so the helper is built on the first bind that changes the model and reused afterwards.
     */
    val snapHelper: Lazy<PageSnapHelper> = lazy { PageSnapHelper() }

    /**
     * Shared with ScrollToTargetTask, which sets its target position before each scroll.
     */
    val smoothScroller = lazy {
        ScrollController(view.context)
    }

    override fun onViewBound(boundView: View) {

        // report the unit once at least half of it is visible
        val itemView = itemView
        val boundInWindowRect = boundView.getBoundsInWindow()

        if (itemView.isMostlyVisible(0.5f, 0.5f, boundInWindowRect)) {
            val binding = binding as GridPagerBinding?
            val item = binding?.item
            if (item != null) {
                // The !! requires every model seen here to have a non-null unit, and throws
                // otherwise.
                item.unit!!.sendEvent(SpacingItem.SideGap(item.id))
            }
        }
    }

    override fun bind(position: Int, item: Any) {
        val model = item as TrendSectionModel
        val spanCount = model.spanCount

        // scroll to the selected index once the item has been laid out
        val itemV = itemView
        // A view already laid out with no pending layout can scroll on the next frame; otherwise
        // the self-removing listener waits for layout first.
        if (itemV.isLaidOut && !itemV.isLayoutRequested) {
            itemView.post(ScrollToTargetTask(this, model))
        } else {
            itemV.addOnLayoutChangeListener(ScrollAfterLayoutListener(this, model))
        }

        val binding = binding as GridPagerBinding? ?: return
        // A repeat bind of the same model skips resetting the adapters, the pager and the
        // decorations.
        if (binding.item != model) {
            binding.item = model

            // @formatter:off
            binding.primaryList.run {
                if (adapter == null) { adapter = rankAdapter }
                rankAdapter.clearItems()
                rankAdapter.addItems(model.ageRangeList)
            }

            keywordAdapter.clearItems()
            keywordAdapter.addItems(model.trendRankList)

            // one page holds two rows of keywords
            snapHelper.value.pageSize = spanCount * 2

            val keywordItemCount = keywordAdapter.items.size
            val divisor = spanCount * 2
            // Ceiling division: 10 keywords with spanCount 2 give divisor 4 and (10 + 3) / 4 = 3
            // pages, and no keywords give 0 pages.
            val pageCount = (keywordItemCount + divisor - 1) / divisor
            binding.indicator.run {
                this.pages = pageCount
                this.invalidate()
            }

            binding.secondaryList.run {
                if (adapter == null) { adapter = keywordAdapter }
                hideKeyboardOnScroll(itemView)

                // Posted so the new model starts on its first page after the list has taken the
                // new items.
                post { scrollToPosition(0) }

                val manager = layoutManager as GridLayoutManager
                manager.spanCount = spanCount

                // The holder is reused, so the spacing decoration is added only the first time.
                if (itemDecorationCount == 0) {
                    val horizontalPx = dpToPx(context, 16)
                    val spacingItemDecoration = SpacingItemDecoration(horizontalPx)
                    addItemDecoration(spacingItemDecoration, 0)
                }

                snapHelper.value.attachToRecyclerView(this)

                // divisor is passed as items per page, so the listener turns the first visible
                // position into a page index.
                addOnScrollListener(GridPagerScrollListener(manager, divisor, binding))
            }
        }

        // Runs on every bind, so binding changes take effect before the frame is drawn, even when
        // the model is unchanged.
        binding.executePendingBindings()
    }
}
