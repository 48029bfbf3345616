/*
 * Binds a ProductListItem into a row that contains a nested RecyclerView, filling that recycler
 * with the item's rows through one adapter kept for the life of this holder.
 */
package app.product.list2

import android.view.View
import app.binding2.RecyclerItemBinding
import app.home.realtime.BaseViewHolder
import product.detail.adapter.PurchaseLayoutItemFactory

class ProductListViewHolder(
    view: View,
) : BaseViewHolder(view) {

    val adapter = PurchaseLayoutItemFactory(5)

    override fun bind(position: Int, item: Any) {
        val listItem = item as ProductListItem
        val binding = binding as RecyclerItemBinding?
        if (binding != null) {
            val recyclerView = binding.recyclerView

            // Rebinding only when the item changes keeps the same item from resetting its scroll
            // and reloading its rows on every bind.
            if (binding.item != listItem) {
                binding.setItem(listItem)

                // recycler view setting start
                if (recyclerView.adapter == null) {
                    recyclerView.adapter = adapter
                }

                // The item's impression logger is attached to this recycler before its rows are
                // loaded.
                listItem.listener.attach(recyclerView, null)
                // Scrolling to the start and clearing the adapter first keep a recycled holder
                // from showing the previous item's position or rows.
                recyclerView.scrollToPosition(0)

                adapter.clearItems()
                adapter.addItems(listItem.items)
                // recycler view setting end
            }

            // Runs pending data-binding work now, so the row shows its data in this layout pass.
            binding.executePendingBindings()
        }
    }
}
