/*
 * Shows a row of recent search keywords in a nested list and reports the row when it becomes
 * mostly visible. bind stores the item in the binding and refills the holder's one nested adapter.
 * onViewBound reads that stored item back, so it does nothing until a bind has happened.
 */
package app.ui.search

import android.view.View
import app.binding2.RecyclerTextBinding4
import app.home.realtime.BaseViewHolder
import app.impression.ViewBindListener
import product.detail.adapter.PurchaseLayoutItemFactory
import app.util3.getBoundsInWindow
import app.util3.hideKeyboardOnScroll
import app.util3.isMostlyVisible
import ui.home.items.SpacingItem

class SearchUnitViewHolder(view: View) : BaseViewHolder(view), ViewBindListener {
    val adapter = PurchaseLayoutItemFactory(2)

    override fun bind(position: Int, item: Any) {
        val data = item as RecentKeywordsItem
        val binding = this.binding as RecyclerTextBinding4?
        binding?.let {
            val recyclerView = it.recyclerView
            // Binding the same item object again does no work.
            if (it.item != data) {
                it.item = data
                if (recyclerView.adapter == null) {
                    recyclerView.setAdapter(adapter)
                }
                recyclerView.hideKeyboardOnScroll(itemView)

                // Clearing first replaces the keywords instead of appending them to the previous
                // item's list.
                adapter.clearItems()
                adapter.addItems(data.recentKeywords)

                it.executePendingBindings()
            }
        }
    }

    override fun onViewBound(boundView: View) {
        if (itemView.isMostlyVisible(0.5f, 0.5f, boundView.getBoundsInWindow() )) {
            (binding as RecyclerTextBinding4?)?.item?.let { boundItem ->
                boundItem.eventNotifier.onEntityRemoved(SpacingItem.XLargeGap(boundItem.index))
            }
        }
    }
}
