/*
 * Adapter for the checkout screen list. onCreateViewHolder turns each view type into a layout and
 * a holder. Several holder classes serve more than one row type, told apart by an integer passed
 * as their first argument. A lazily built AsyncListDiffer compares CheckoutItem lists by itemId
 * for identity and by equality for content. It reports each insert, removal, move or change
 * through AdapterUpdateCallback as the matching RecyclerView notify call on this adapter.
 */
package checkout.ui

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.badge.BadgeViewHolder
import app.checkout.point.PointInputHolder
import app.checkout.price.PriceSummaryViewHolder
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import app.listitem2.ItemViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import artist.OrderArtistViewHolder
import delivery.DeliveryInfoViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutViewType
import checkout.CheckoutItem
import option2.OptionViewHolder
import order.OrderLineViewHolder
import payment.PaymentMethodViewHolder

class CheckoutAdapter : SortedListAdapter<CheckoutViewType, ViewTypedItem<CheckoutViewType>>() {

    /**
     * Built on first access, with this adapter as the target of every diff update.
     */
    private val presenter by lazy {
        val target = this
        AsyncListDiffer(
            CheckoutAdapter.AdapterUpdateCallback(target),
            AsyncDifferConfig.Builder(CheckoutAdapter.CheckoutItemDiffCallback()).build()
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is used as an index into CheckoutViewType.values(), so it must be an enum
        // ordinal. Any other number throws an index exception before a holder is created.
        return when (CheckoutViewType.values()[viewType]) {
            // The leading integer picks a variant of the same holder class. DeliveryInfoViewHolder
            // gets 1 here and 0 in the fallback below.
            CheckoutViewType.DELIVERY_INFO ->
                DeliveryInfoViewHolder(1, parent.inflateView(R.layout.layout_checkout_delivery_info))
            CheckoutViewType.ORDER_INFO -> ItemViewHolder(1, parent.inflateView(R.layout.layout_checkout_order_info))
            CheckoutViewType.ORDER_ARTIST -> OrderArtistViewHolder(parent.inflateView(R.layout.layout_checkout_order_artist))
            CheckoutViewType.ORDER_SHIP_DATE -> OrderLineViewHolder(
                2,
                parent.inflateView(R.layout.layout_checkout_order_ship_date)
            )
            CheckoutViewType.ORDER_PRODUCT -> BadgeViewHolder(parent.inflateView(R.layout.layout_checkout_order_product))
            CheckoutViewType.ORDER_PRODUCT_OPTION -> OptionViewHolder(parent.inflateView(R.layout.layout_checkout_order_product_option))
            CheckoutViewType.ORDER_PRODUCT_FEE -> ItemViewHolder(
                0,
                parent.inflateView(R.layout.layout_checkout_order_product_fee)
            )
            CheckoutViewType.ORDER_INFO_BOTTOM_PADDING -> OrderLineViewHolder(
                1,
                parent.inflateView(R.layout.layout_checkout_order_info_bottom_padding)
            )
            CheckoutViewType.REMOTE_DELIVERY -> OrderLineViewHolder(
                0,
                parent.inflateView(R.layout.layout_checkout_remote_delivery)
            )
            CheckoutViewType.DISCOUNT ->
                PointInputHolder(parent.inflateView(R.layout.layout_checkout_discout))
            CheckoutViewType.PAYMENT ->
                PaymentMethodViewHolder(parent.inflateView(R.layout.layout_checkout_payment_method))
            CheckoutViewType.PRICE_INFO ->
                PriceSummaryViewHolder(0, parent.inflateView(R.layout.layout_checkout_price_info))
            CheckoutViewType.NOTICE ->
                PriceSummaryViewHolder(1, parent.inflateView(R.layout.layout_checkout_notice))
            else -> DeliveryInfoViewHolder(0, parent.inflateView(R.layout.layout_checkout_user_info))
        }
    }

    /**
     * Identity and content are checked separately. For example, old [A(id 1), B(id 2)] and new
     * [B(id 2), A' (id 1, not equal to A)] give a move, then a change for A'.
     */
    class CheckoutItemDiffCallback : DiffUtil.ItemCallback<CheckoutItem>() {

        override fun areContentsTheSame(
            oldItem: CheckoutItem,
            newItem: CheckoutItem
        ): Boolean = oldItem == newItem

        override fun areItemsTheSame(
            oldItem: CheckoutItem,
            newItem: CheckoutItem
        ): Boolean = oldItem.itemId == newItem.itemId
    }

    /**
     * Passes each diff operation to the matching notifyItem call with the same positions and
     * counts.
     */
    class AdapterUpdateCallback(
        private val adapter: CheckoutAdapter
    ) : ListUpdateCallback {

        override fun onInserted(position: Int, count: Int) {
            adapter.notifyItemRangeInserted(position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyItemRangeRemoved(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapter.notifyItemMoved(fromPosition, toPosition)
        }

        /**
         * The payload is passed on unchanged, so a holder can bind only part of a row.
         */
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(position, count, payload)
        }
    }
}
