/*
 * View holder that hands a FilterItem2 to an ImageTextRowBinding as its view model and flushes the
 * binding at once.
 */
package app.itemholder

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.ImageTextRowBinding
import app.search.filter.FilterItem2

class ItemHolder(itemView: View) :
    BaseViewHolder(itemView) {
    override fun bind(
      position: Int, data:
      Any?
    ) {
        (binding as ImageTextRowBinding?)?.apply {
            // Set on every bind, without comparing against the current view model.
            setViewModel(data as FilterItem2?)
            executePendingBindings()
        }
    }
}
