/*
 * A row that shows a SectionItem's models in a nested list and reports its impression. bind
 * rebuilds the inner list only when a different item arrives, then flushes the bindings.
 * onViewBound sends GiftSectionImpression to the item's type once isMostlyVisible, with 0.5
 * thresholds, holds for this row against the bounds of v.
 */
package sectionlist

import android.view.View
import app.binding2.ListFooterBinding3
import app.category.shortcut.BaseViewHolder
import app.impression.ViewBindListener
import app.search.state.SearchResultsState
import app.viewholder.ItemViewHolderFactory
import app.util3.getBoundsInWindow
import app.util3.isMostlyVisible

class SectionViewHolder(view: View) : BaseViewHolder(view), ViewBindListener {

    /**
     * One inner adapter per holder, attached on the first bind and reused as the holder is
     * recycled.
     */
    val adapter = ItemViewHolderFactory(0)

    override fun bind(position: Int, item: Any?) {
        val item = item as SectionItem
        val binding = binding as ListFooterBinding3?
        if (binding != null) {
            // The same item bound again skips clearing and refilling the inner list.
            if (binding.mListItem != item) {
                binding.setListItem(item)
                val view = binding.recyclerView
                if (view.adapter == null) {
                    view.adapter = adapter
                }
                adapter.clearItems()
                adapter.addItems(item.items)
            }
            binding.executePendingBindings()
        }
    }

    override fun onViewBound(v: View) {
        val v2 = itemView
        if (v2.isMostlyVisible(0.5f, 0.5f, v.getBoundsInWindow())) {
            (binding as ListFooterBinding3?)?.mListItem?.type?.onEntityRemoved(SearchResultsState.GiftSectionImpression)
        }
    }
}
