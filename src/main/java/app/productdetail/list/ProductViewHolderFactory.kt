package app.productdetail.list

import app.cart.alternative.PritaNixItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter

internal class ProductViewHolderFactory(@LayoutRes layoutId: Int):SimpleListAdapter<PritaNixItem>(layoutId) {
    /**
     * The cast widens the binding type to what the base adapter expects; ProductViewHolder binds
     * only PritaNixItem rows.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(
        itemView: View
    ): BindingViewHolder<PritaNixItem, ViewDataBinding> =
        ProductViewHolder(itemView) as BindingViewHolder<PritaNixItem, ViewDataBinding>
}
