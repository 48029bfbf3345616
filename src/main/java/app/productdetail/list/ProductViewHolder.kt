/*
 * Binds a PritaNixItem into a row that holds a nested RecyclerView, backed by this holder's own
 * PritaNixAdapter.
 */
package app.productdetail.list

import app.cart.alternative.PritaNixItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import alternative.PritaNixAdapter
import app.binding2.BaseListBinding3
import app.ui.list2.BindingViewHolder

class ProductViewHolder(itemView: View) : BindingViewHolder<PritaNixItem, BaseListBinding3>(
    itemView
) {
    private val adapter = PritaNixAdapter()

    override fun bind(position: Int, item: PritaNixItem) {
        val model = item
        binding?.let {
            with(it.recyclerView) {
                if (it.item != model) {
                    it.item = model
                    // The adapter is attached only when the RecyclerView has none, so later binds
                    // keep the same adapter instance.
                    if (this.adapter == null) this.adapter = this@ProductViewHolder.adapter
                }
            }
            // Runs on every bind, even when the item is unchanged.
            it.executePendingBindings()
        }
    }
}
