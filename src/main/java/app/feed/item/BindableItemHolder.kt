/*
 * Binds a TitledItem into a nested list that reuses one adapter per holder. On each new item it
 * detaches the previous item's impression logger and attaches the new item's logger to the list.
 */
package app.feed.item

import android.view.View
import dornebex.ActionViewHolderBase
import app.binding2.ItemListBinding
import app.viewholder.ItemViewHolderFactory

class BindableItemHolder(view: View) : ActionViewHolderBase(view) {
    val recycledPool = ItemViewHolderFactory(2)

    override fun bind(viewType: Int, newData: Any) {
        val itemData = newData as TitledItem
        val binding = this.binding as ItemListBinding? ?: return
        val recyclerView = binding.itemList

        // Rebinding an equal item returns early, so its logger stays attached and the adapter
        // keeps its items.
        if (binding.viewModel == itemData) return

        // reset prev
        binding.viewModel?.action?.listImpressionLogger?.let {
            it.recyclerView = null
            it.detach()
        }

        binding.setViewModel(itemData)
        if (recyclerView.adapter == null) {
            recyclerView.adapter = recycledPool
        }

        recycledPool.clearItems()
        recycledPool.addItems(itemData.items)

        itemData.action.listImpressionLogger.attach(recyclerView, null)
        binding.executePendingBindings()
    }
}
