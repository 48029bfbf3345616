/*
 * Binds a SuggestionItem's items into a nested list and moves the impression logger from the old
 * item to the new one.
 */
package zalnotra.suggestion

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RecyclerTextBinding
import app.ui.list2.SortedListAdapter
import dornebex.ActionViewHolderBase

class SuggestionViewHolder(view: View) : ActionViewHolderBase<RecyclerTextBinding, SuggestionItem>(view) {

    private val adapter = SortedListAdapter()

    override fun bind(position: Int, item: SuggestionItem) {
        binding?.let { binding ->
            val list: RecyclerView = binding.recycler
            // SuggestionItem does not override equals, so only a different instance triggers the
            // rebind; the old logger is detached before the model is replaced.
            if (binding.model != item) {
                // Detach the impression logger of the previously bound item
                binding.model?.controller?.listImpressionLogger?.apply {
                    this.recyclerView = null
                    this.detach()
                }

                binding.model = item
                if (list.adapter == null) list.adapter = adapter

                // The list scrolls to the top before its items are swapped, so a reused holder
                // does not keep the old scroll offset.
                list.scrollToPosition(0)
                adapter.clearItems()
                adapter.addItems(item.items)

                item.controller.listImpressionLogger.attach(list, null)
                binding.executePendingBindings()
            }
        }
    }
}
