/*
 * Binds a ProductListItem into a row holding a nested product list. It keeps one adapter for each
 * holder and refills it only when a different item arrives.
 */
package product.detail.holder

import android.view.View
import app.item.ProductItemsAdapter
import dornebex.ActionViewHolderBase
import app.binding2.CountItemBinding

class ProductDetailViewHolder(
        view: View
) : ActionViewHolderBase(view) {

    val adapter: ProductItemsAdapter = ProductItemsAdapter(0)

    override fun bind(position: Int, data: Any) {
        val item = data as ProductListItem
        // With no binding, bind does nothing.
        val itemBinding = binding as CountItemBinding?
        if (itemBinding != null) {
            val recyclerView = itemBinding.recyclerView
            // Rebind the product list only when the item changed.
            if (itemBinding.item != item) {
                itemBinding.item = item
                if (recyclerView.adapter == null) {
                    recyclerView.adapter = adapter
                }
                // Clearing first replaces the previous item's products instead of appending to
                // them.
                adapter.clearItems()
                adapter.addItems(item.products)
            }
            itemBinding.executePendingBindings()
        }
    }
}
