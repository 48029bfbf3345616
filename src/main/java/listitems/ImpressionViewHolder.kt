/*
 * Shows a gift unit as a titled list. bind puts a GiftListItem into the title binding and refills
 * this holder's ProductListItemFactory with its gifts. onViewBound reports the unit through the
 * item's link when isMostlyVisible, with 0.5 thresholds, holds against the window bounds of the
 * given view.
 */
package listitems

import product.detail.adapter.ProductListItemFactory
import android.view.View
import app.binding2.RecyclerTitleBinding
import ui.home.items.SpacingItem
import app.home.realtime.BaseViewHolder
import app.util3.getBoundsInWindow
import app.util3.hideKeyboardOnScroll
import app.util3.isMostlyVisible
import app.impression.ViewBindListener

class ImpressionViewHolder(itemView: View) : BaseViewHolder(itemView), ViewBindListener {

    val adapter = ProductListItemFactory(2)

    override fun onViewBound(view: View) {
        val impressionViewHolder = itemView
        val onBoundView = impressionViewHolder.isMostlyVisible(0.5f, 0.5f, view.getBoundsInWindow())
        if (onBoundView) {
            val me = binding as RecyclerTitleBinding?
            me?.viewModel?.run { link!!.onEntityRemoved(SpacingItem.MediumGap(unitTypeId)) }
        }
    }

    override fun bind(modelVersion: Int, model: Any?) {
        val item = model as GiftListItem?
        val me = binding as RecyclerTitleBinding?
        if (me != null) {
            val recyclerView = me.recyclerView
            // Skips an unchanged item, so the list is cleared and refilled only when the bound
            // item changes.
            if (me.viewModel != item) {
                me.setViewModel(item)
                if (recyclerView.adapter == null) recyclerView.adapter = adapter
                recyclerView.hideKeyboardOnScroll(itemView)
                adapter.clearItems()
                adapter.addItems(item!!.gifts)
                me.executePendingBindings()
            }
        }
    }
}
