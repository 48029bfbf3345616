/*
 * Binds a NestedListItem into a row that holds a RecyclerView of ShopViewModel items. Each holder
 * owns one adapter, which is installed with spacing on the first bind. Later binds reuse that
 * adapter, reattach the item's impression tracker and replace the adapter's contents only when the
 * list differs.
 */
package list.nested

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ImageListBinding5
import shop.ShopViewModel
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import app.ui.magazine.DimensionUtils
import app.ui.spacing.HorizontalSpacingDecoration
import product.detail.adapter.BottomSheetLayoutItem

class NestedListViewHolder constructor(view: View) : BindingViewHolder<NestedListItem, ImageListBinding5>(view) {

    // Adapter for the nested list, set on the first bind
    private val adapter = BottomSheetLayoutItem(0)


    override fun bind(position: Int, item: NestedListItem) {
        val items = item.items

        binding?.apply {
            val recyclerView = recyclerView
            setItem(item)
            executePendingBindings()
            // Attaches the adapter and decoration once per RecyclerView. Adding the decoration
            // again on each rebind would stack another spacing decoration on top of the first.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = adapter

                val spacing = DimensionUtils.dpToPx(itemView.context, 8)
                val edgeSpacing = DimensionUtils.dpToPx(itemView.context, 16)
                recyclerView.addItemDecoration(HorizontalSpacingDecoration(spacing, edgeSpacing))
            }
            // Runs on every bind, because a recycled holder may now show an item that carries a
            // different tracker.
            item.renderer.attach(recyclerView, null)
            executePendingBindings()

            val actual = adapter as SimpleListAdapter<ShopViewModel>
            // The lists are compared by equals. Equal contents leave the adapter and scroll
            // position alone. A different list replaces every item and scrolls back to the first
            // one.
            if (actual.items != items) {
                actual.clearItems()
                actual.addItems(items)
                recyclerView.smoothScrollToPosition(0)
            }
        }
    }
}
