/*
 * Binds a popular showrooms unit to a row that contains a nested list. Each holder has one nested
 * adapter, whose items are replaced whenever a different unit is bound. When the row is bound,
 * onViewBound checks visibility against the bound view's window bounds. If that check passes, it
 * sends a LargeGap spacing item carrying the unit's index to the unit's onEntityRemoved listener.
 */
package app.review.list2

import android.view.View
import app.binding2.ListItemBinding2
import app.home.realtime.BaseViewHolder
import app.impression.ViewBindListener
import app.util3.getBoundsInWindow
import app.util3.hideKeyboardOnScroll
import app.util3.isMostlyVisible
import app.viewholder.factory.ViewHolderFactory
import ui.home.items.SpacingItem

class ShowroomViewHolder(view: View) : BaseViewHolder(view), ViewBindListener {
    /**
     * Created with the holder but attached to the nested list only at the first bind.
     */
    val itemAdapter = ViewHolderFactory(3)

    override fun onViewBound(boundView: View) {
        if (itemView.isMostlyVisible(0.5f, 0.5f, boundView.getBoundsInWindow())) {
            (binding as? ListItemBinding2)?.viewModel?.run {
                action.onEntityRemoved(SpacingItem.LargeGap(this.index))
            }
        }
    }

    override fun bind(position: Int, model: Any?) {
        val item = model as PopularShowroomsItem
        (binding as? ListItemBinding2)?.run {
            val listView = recyclerView
            // Identity comparison: binding the same unit instance again leaves the nested list and
            // its scroll untouched.
            if (viewModel != item) {
                setViewModel(item)
                // Attached once; later binds reuse this adapter and only swap its items.
                if (listView.adapter == null) {
                    listView.adapter = itemAdapter
                }
                listView.hideKeyboardOnScroll(itemView)

                // Clearing first replaces the previous unit's showrooms; without it a recycled
                // holder would show both lists.
                itemAdapter.clearItems()
                itemAdapter.addItems(item.popularShowrooms)
                executePendingBindings()
            }
        }
    }
}
