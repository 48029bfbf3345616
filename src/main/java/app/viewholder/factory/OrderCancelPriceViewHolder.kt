package app.viewholder.factory

import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding2.OrderCancelPriceBinding
import app.ui.list2.BindingViewHolder
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelPriceItem

/**
 * A price row of the order cancel request (CardLayoutItem(5), layout_order_cancel_price_item): binds the
 * OrderCancelPriceItem rows the screen's view model posts (order price, subtraction, estimation).
 */
class OrderCancelPriceViewHolder(view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {
    override fun bind(position: Int, item: Any) {
        (binding as OrderCancelPriceBinding?)?.apply {
            setItem(item as OrderCancelPriceItem)
            executePendingBindings()
        }
    }
}
