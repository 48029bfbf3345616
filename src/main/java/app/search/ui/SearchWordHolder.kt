/*
 * View holder that binds a SearchDataItem to a SummaryItemBinding row.
 */
package app.search.ui

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.SummaryItemBinding

class SearchWordHolder(v: View) : BaseViewHolder(v) {
    /**
     * Assigns through the binding's item property; the item is set and flushed only when it
     * differs from the current one, so an equal item rebinds nothing.
     */
    override fun bind(
      position: Int,
      data: Any?,
    ) {
        (binding as SummaryItemBinding?)?.apply {
            val dataWithListener = data as SearchDataItem?
            if (item != dataWithListener) {
                item = dataWithListener
                executePendingBindings()
            }
        }
    }
}
