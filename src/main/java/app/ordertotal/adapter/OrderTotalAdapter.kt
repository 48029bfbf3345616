/*
 * Creates the rows of the order total list. The sorted-list base class keeps the items and their
 * int view types, and this adapter maps each type to a layout and a holder. Product and
 * receipt-button rows share one holder class and are told apart by its first argument and by their
 * layouts.
 */
package app.ordertotal.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ordertotal.OrderTotalProductDetailViewHolder
import app.order3.OrderTotalAmountViewHolder
import app.ordertotal.header.OrderTotalHeaderViewHolder
import app.ordertotal.product.OrderTotalProductViewHolder
import app.ordertotal2.OrderTotalDetailBoldItemViewHolder
import app.ui.list2.SortedListAdapter
import app.ui.list2.ViewTypedItem
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.total.item.OrderTotalViewType

class OrderTotalAdapter : SortedListAdapter<OrderTotalViewType, ViewTypedItem<OrderTotalViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, t: Int): RecyclerView.ViewHolder {
        // t indexes the enum's entries, so items must report an OrderTotalViewType ordinal; any
        // other value throws IndexOutOfBoundsException.
        val viewType = OrderTotalViewType.entries[t]
        // Because this when is an expression, it must cover every entry, so a new view type does
        // not compile until it gets a branch.
        return when (viewType) {
            OrderTotalViewType.TOTAL_AMOUNT -> OrderTotalAmountViewHolder(parent.inflateView(R.layout.item_order_total_amount))
            OrderTotalViewType.HEADER -> OrderTotalHeaderViewHolder(parent.inflateView(R.layout.item_order_total_header))
            OrderTotalViewType.PRODUCT -> OrderTotalProductViewHolder(0, parent.inflateView(R.layout.item_order_total_product))
            OrderTotalViewType.PRODUCT_DETAIL -> OrderTotalProductDetailViewHolder(parent.inflateView(R.layout.item_order_total_product_detail))
            OrderTotalViewType.PRODUCT_DETAIL_BOLD -> OrderTotalDetailBoldItemViewHolder(parent.inflateView(R.layout.item_order_detail_bold))
            OrderTotalViewType.RECEIPT_BUTTON -> OrderTotalProductViewHolder(1, parent.inflateView(R.layout.item_order_receipt_button))
        }
    }
}
