/*
 * Binds a CartNotPurchasableItem row by making the item the binding's state and giving its nested
 * RecyclerView the holder's product adapter.
 */
package cart.notpurchasable

import android.view.View
import app.binding2.AddressItemBinding
import app.home.realtime.BaseViewHolder
import app.productdetail.list.ProductViewHolderFactory
import kr.zalnobex.me.idus.R

class CartNotPurchasableViewHolder(
    view: View
) : BaseViewHolder(view) {

    private val adapter = ProductViewHolderFactory(R.layout.layout_cart_not_purchasable_product_item)

    override fun bind(position: Int, item: Any) {
        item as CartNotPurchasableItem

        val binding = binding as AddressItemBinding? ?: return
        with(binding) {
            val recyclerView = recyclerView
            // Rebinding the same item skips setState, and the adapter is attached only if the
            // nested list has none yet.
            if (mState != item) {
                setState(item)
                if (recyclerView.adapter == null) {
                    recyclerView.adapter = adapter
                }
            }
            executePendingBindings()
        }
    }
}
