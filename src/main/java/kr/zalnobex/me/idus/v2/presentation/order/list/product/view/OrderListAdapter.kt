/*
 * Adapter for the order list that builds one kind of row, ORDER, as an OrderListItemViewHolder
 * inflated from layout_order_list_order_item. Items are OrderListItem values, diffed by a lazily
 * built AsyncListDiffer that pairs OrderListDiffCallback with AdapterListCallback(this).
 */
package kr.zalnobex.me.idus.v2.presentation.order.list.product.view

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import cr.inflate
import kr.zalnobex.me.idus.R
import ms.AdapterListCallback
import ms.BaseListAdapter
import orderlist.OrderListItem
import sn0.OrderListItemViewHolder
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListViewType

class OrderListAdapter : BaseListAdapter<OrderListViewType, OrderListItem>() {
    /**
     * Created on first access rather than at construction; AsyncListDiffer runs the diff callback
     * off the main thread and passes the resulting insert, remove, move and change events to
     * AdapterListCallback.
     */
    private val differ: AsyncListDiffer<OrderListItem>
            by lazy {
                AsyncListDiffer(
                    AdapterListCallback(this),
                    AsyncDifferConfig.Builder(
                        OrderListDiffCallback()
                    ).build()
                )
            }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        // Reads viewType as an OrderListViewType ordinal, so a value outside 0 until values().size
        // throws ArrayIndexOutOfBoundsException.
        val type = OrderListViewType.values()[viewType]

        // The when is an expression with no else, so adding a constant to OrderListViewType will
        // not compile until it gets a branch here.
        return when (type) {
            OrderListViewType.ORDER ->
                OrderListItemViewHolder(
                    parent.inflate(R.layout.layout_order_list_order_item)
                )
        }
    }
}
