/*
 * Binds a DescriptionItem to a list row: its options go into the nested RecyclerView through the
 * shared eventTracker adapter, and the item is handed to the row's ComposeView.
 */
package app.compose3

import android.view.View
import app.category.shortcut.BaseViewHolder
import app.binding2.ComposeListBinding5
import events.EventTracker

class ComposeViewHolder(view: View) : BaseViewHolder(view) {
    val eventTracker = EventTracker()

    override fun bind(position: Int, item: Any?) {
        val item1 = item as DescriptionItem?
        val binding = binding as ComposeListBinding5? ?: return
        // Rebinding is skipped when the binding already holds an equal item, so a repeated bind of
        // the same item does no work.
        if (binding.mItem != item1) {
            binding.setItem(item1)

            with(binding.recyclerView) {
                if (adapter == null) {
                    adapter = eventTracker
                }
            }

            eventTracker.clearItems()
            eventTracker.addItems(item1!!.options)

            val composeView = binding.composeView
            composeView.setContent {
                switch(item1)
            }
            binding.executePendingBindings()
        }
    }
}
