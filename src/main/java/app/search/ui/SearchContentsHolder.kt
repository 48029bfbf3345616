/*
 * View holder that binds a SearchContentsItem to a SimpleItemBinding2 row.
 */
package app.search.ui

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.SimpleItemBinding2

class SearchContentsHolder(itemView: View) : BaseViewHolder(itemView) {
    /**
     * Both setItem and executePendingBindings run only when the item differs from the binding's
     * mItem, so an unchanged item does no work. A null binding is skipped.
     */
    override fun bind(position: Int, data: Any?) {
        (binding as SimpleItemBinding2?)?.run {
            val dataItem = data as SearchContentsItem?
            if (mItem != dataItem) {
                setItem(dataItem)
                executePendingBindings()
            }
        }
    }
}
