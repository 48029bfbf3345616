package ordercancel.selection

import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding2.ItemHeaderBinding
import app.ui.list2.BindingViewHolder
import product.ProductModel
import item.OrderItemSelection

/**
 * Product row of a bundle row of the order cancel selection (DiscoveryAdapterFactory kind 5, layout
 * item_order_cancel_selection_product, bound by app.binding2.OrderCancelBadgeBinding): the ordered product
 * (product.ProductModel: image, state badge, name, count, price). Other lists' rows hand no product: their binding is
 * only brought up to date.
 */
class OrderCancelSelectionProductViewHolder(view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {
    override fun bind(position: Int, item: Any) {
        val product = item as? ProductModel ?: (item as? OrderItemSelection)?.let { refundRow(it) }
        if (product != null) (binding as? ItemHeaderBinding)?.setModel(product)
        binding?.executePendingBindings()
    }

    /** The refund screen's row (item.OrderItemSelection) as the product model the row's binding shows: image and name. */
    private fun refundRow(selection: OrderItemSelection) = ProductModel("", selection.actionListener).apply {
        product = selection.orderItemId
        imageUrl = selection.imageUrl
        title = selection.name
    }
}
