/*
 * Binds a ProductListItem into a nested grid RecyclerView of recommended products. When a
 * different item arrives, it stops the previous item's impression logger, installs the holder's
 * adapter, span lookup and spacing decoration, refills the adapter from the item's products, and
 * then attaches the new item's logger. Rebinding the item already held by the binding does
 * nothing, so the scroll position and logging stay as they were.
 */
package category.shop.list

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.HomeFooterBindingBase
import app.category.shortcut.BaseViewHolder
import app.dispatch2.EventRunnable
import app.newproduct.NewProductRecommendAdapter
import app.ui.magazine.DimensionUtils
import app.ui.spacing.SpacingItemDecoration
import kr.zalnobex.me.idus.v2.presentation.category.shop.item.newproduct.item.NewProductRecommendListViewType

class ProductListViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * One adapter per holder, kept across binds; only its contents are replaced when a new item is
     * bound.
     */
    private val adapter = NewProductRecommendAdapter()

    // The "see more" cell spans two columns, every other cell one.
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Any exception while reading the view type falls back to a single column instead of
            // failing the layout.
            return try {
                val viewType = adapter.getItemViewType(position)
                when (viewType) {
                    NewProductRecommendListViewType.SEE_MORE.ordinal -> {
                        2
                    }
                    else -> {
                        1
                    }
                }
            } catch (e: Exception) {
                1
            }
        }
    }

    override fun bind(position: Int, item: Any?) {
        val viewItem = item as ProductListItem
        val binding = binding as HomeFooterBindingBase? ?: return
        val recyclerView: RecyclerView = binding.listView

        // Comparing against the bound view model skips all work when the same item is bound again.
        if (binding.viewModel != viewItem) {
            // The old item's logger is detached first so it stops tracking this recycled
            // RecyclerView before the new item takes it over.
            binding.viewModel?.impressionData?.listImpressionLogger?.apply {
                this.recyclerView = null
                stopListening()
            }
            binding.viewModel = viewItem

            val layoutManager = recyclerView.layoutManager
            if (recyclerView.adapter == null) {
                recyclerView.adapter = adapter
            }

            if (layoutManager is GridLayoutManager) {
                layoutManager.spanSizeLookup = spanSizeLookup
            }

            // The view is reused across binds, so without this check every new item would stack
            // another spacing decoration.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(SpacingItemDecoration(
                    DimensionUtils.dpToPx(recyclerView.context, 8),
                    DimensionUtils.dpToPx(recyclerView.context, 16),
                    DimensionUtils.dpToPx(recyclerView.context, 12))
                )
            }

            // Reset to the top so a recycled view does not keep the previous item's scroll offset.
            recyclerView.scrollToPosition(0)
            adapter.clearItems()
            adapter.addItems(viewItem.products)

            with(viewItem.impressionData) {
                listImpressionLogger.attach(recyclerView, null)
                // Posted to the view's message queue, so it runs after this bind returns rather
                // than inline.
                recyclerView.post(EventRunnable(8, this))
                binding.executePendingBindings()
            }
        }
    }
}
