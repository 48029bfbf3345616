/*
 * Binds a recent-product unit into a nested RecyclerView. It rebuilds the list only when the unit
 * differs from the one held by the binding.
 */
package app.search.home

import android.view.View
import app.home.realtime.BaseViewHolder
import app.util3.hideKeyboardOnScroll
import app.search.home2.RecentProductViewHolderFactory
import app.binding2.ListBinding4

class ProductListViewHolder(view: View) : BaseViewHolder(view) {

    private val adapter = RecentProductViewHolderFactory()

    override fun bind(position: Int, item: Any?) {
        val unit = item as SearchHomeUnit2

        val b = binding as ListBinding4?

        b?.run {
            val rv = recyclerView
            // Binding the same unit again skips all of this, so the list, listeners and tracker
            // stay as they are.
            if (this.adapter != unit) {
                this.adapter = unit
                // The holder's own list adapter, not the binding's variable.
                val listAdapter = this@ProductListViewHolder.adapter
                // The adapter is set once; later binds reuse it and only swap its items.
                if (rv.adapter == null) {
                    rv.adapter = listAdapter
                }
                rv.hideKeyboardOnScroll(itemView)
                unit.action.attach(rv, null)
                // Clearing first keeps the previous unit's items out of the list.
                listAdapter.clearItems()
                listAdapter.addItems(unit.items)
                executePendingBindings()
            }
        }
    }
}
