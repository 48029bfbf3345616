/*
 * Builds the view holders for the order-cancel-result list, which is kept in a sorted list keyed
 * by view type. onCreateViewHolder turns the integer view type back into an enum entry and
 * inflates one layout per entry. It wraps each layout in one of three holder classes, and each
 * class serves two entries.
 */
package cancelresult

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultListViewType

import app.util3.inflateView
import app.ui.list2.SortedListAdapter
import cancelheader.CancelHeaderViewHolder
import cancelinfo.CancelInfoViewHolder
import cancelitem.CancelItemViewHolder

class OrderCancelResultAdapter : SortedListAdapter<OrderCancelResultListViewType, ViewTypedItem<OrderCancelResultListViewType>>() {

    /**
     * viewType is used as an index into values(), so it must be an enum ordinal; any value outside
     * 0 until values().size throws. The when has no else branch, so a new enum entry needs its own
     * branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (OrderCancelResultListViewType.values()[viewType]) {
            // Title and status share the header holder and differ only in layout and first
            // argument (1 for title, 0 for status).
            OrderCancelResultListViewType.TITLE -> CancelHeaderViewHolder(
                1,
                parent.inflateView(R.layout.layout_order_cancel_result_title_item)
            )
            OrderCancelResultListViewType.STATUS -> CancelHeaderViewHolder(
                0,
                parent.inflateView(R.layout.layout_order_cancel_result_status_item)
            )
            // Product and refund amount share the item holder, with 0 and 1 as the first argument,
            // just as policy and refund account do for the info holder.
            OrderCancelResultListViewType.PRODUCT -> CancelItemViewHolder(
                0,
                parent.inflateView(R.layout.layout_order_cancel_result_product_item)
            )
            OrderCancelResultListViewType.AMOUNT -> CancelItemViewHolder(
                1,
                parent.inflateView(R.layout.layout_order_cancel_result_refund_amount_item)
            )
            OrderCancelResultListViewType.POLICY -> CancelInfoViewHolder(
                0,
                parent.inflateView(R.layout.layout_order_cancel_result_policy_item)
            )
            OrderCancelResultListViewType.REFUND_ACCOUNT -> CancelInfoViewHolder(
                1,
                parent.inflateView(R.layout.layout_order_cancel_result_refund_account_item)
            )
        }
}
