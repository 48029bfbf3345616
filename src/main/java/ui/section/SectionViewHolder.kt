package ui.section

import android.view.View
import app.binding2.ListSectionBinding
import app.category.shortcut.BaseViewHolder
import product.detail.adapter.BottomSheetLayoutItem
import search.result.adapter.Callback

class SectionViewHolder(itemView: View) : BaseViewHolder(itemView), Callback {
    val itemAdapter = BottomSheetLayoutItem(1)

    /**
     * Rebinding the same section is cheap: only executePending-style refresh runs, the list is
     * kept.
     */
    override fun bind(position: Int, item: Any) {
        item as ExpandableSection
        binding?.let { binding ->
            binding as ListSectionBinding
            val recyclerView = binding.recyclerView
            // Content is replaced only when a different section arrives, so scroll position
            // survives rebinds of the same one.
            if (binding.item != item) {
                // The section shown so far takes its impression tracker off this list; detach()
                // needs the tracker's recyclerView, so it runs before anything clears it.
                binding.item?.decoration?.detach()
                binding.item = item

                // Detach the impression tracker before the list content is replaced
                item.decoration?.let {
                    it.recyclerView = null
                    it.detach()
                }
                if (recyclerView.adapter == null) {
                    recyclerView.adapter = itemAdapter
                }
                // A recycled holder would otherwise open the new section at the old offset.
                recyclerView.scrollToPosition(0)
                itemAdapter.clearItems()
                itemAdapter.addItems(item.items)
                // Attached after the new items are in, so impressions count against the current
                // content.
                item.decoration?.attach(recyclerView, null)
            }
            binding.executePendingBindings()
        }
    }

    /**
     * A click on the row opens a closed section and closes an open one.
     */
    override fun onClick() {
        val binding = binding as ListSectionBinding?
        binding?.item?.expanded?.let { it.set(!it.get()) }
    }

    /**
     * Collapses the section when the row leaves the screen, so it returns closed.
     */
    fun unbind() {
        val binding = binding as ListSectionBinding?
        binding?.item?.expanded?.set(false)
    }
}
