/*
 * Adapter for the checkout screen's RecyclerView that maps each CheckoutViewType to a view holder
 * with its own layout and lets an AsyncListDiffer compute list changes. The differ compares old
 * and new lists with CheckoutDiffCallback off the main thread. It reports the resulting moves,
 * inserts, removals and changes through AdapterUpdateCallback, which turns each one into the
 * matching notify call on this adapter.
 */
package kr.zalnobex.me.idus.presentation.checkout.view

import app.util3.inflateView

import adapter.BaseDetailAdapter

import deliveryinfo.DeliveryInfoViewHolder
import orderinfo.OrderInfoViewHolder
import orderartist.OrderArtistViewHolder
import ordershipdate.OrderShipDateViewHolder
import orderproduct.OrderProductViewHolder
import orderproductoption.OrderProductOptionViewHolder
import orderproductfee.OrderProductFeeViewHolder
import orderinfobottompadding.OrderInfoBottomPaddingViewHolder
import remotedelivery.RemoteDeliveryViewHolder
import payment.PaymentViewHolder
import priceinfo.PriceInfoViewHolder
import app.notice.NoticeViewHolder
import defaultitem.DefaultViewHolder

import kr.zalnobex.me.idus.presentation.checkout.item.discount.DiscountItemViewHolder

import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

class CheckoutListAdapter : BaseDetailAdapter() {

    /**
     * viewType is read as an ordinal of CheckoutViewType, so a value outside 0 until values().size
     * throws ArrayIndexOutOfBoundsException. Enum constants without a listed branch get
     * DefaultViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (CheckoutViewType.values()[viewType]) {
            CheckoutViewType.DELIVERY_INFO -> DeliveryInfoViewHolder(parent.inflateView(2131558983))
            CheckoutViewType.ORDER_INFO -> OrderInfoViewHolder(parent.inflateView(2131558988))
            CheckoutViewType.ORDER_ARTIST -> OrderArtistViewHolder(parent.inflateView(2131558987))
            CheckoutViewType.ORDER_SHIP_DATE -> OrderShipDateViewHolder(parent.inflateView(2131558993))
            CheckoutViewType.ORDER_PRODUCT -> OrderProductViewHolder(parent.inflateView(2131558990))
            CheckoutViewType.ORDER_PRODUCT_OPTION -> OrderProductOptionViewHolder(parent.inflateView(2131558992))
            CheckoutViewType.ORDER_PRODUCT_FEE -> OrderProductFeeViewHolder(parent.inflateView(2131558991))
            CheckoutViewType.ORDER_INFO_BOTTOM_PADDING -> OrderInfoBottomPaddingViewHolder(parent.inflateView(2131558989))
            CheckoutViewType.REMOTE_DELIVERY -> RemoteDeliveryViewHolder(parent.inflateView(2131558997))
            CheckoutViewType.DISCOUNT -> DiscountItemViewHolder(parent.inflateView(2131558985))
            CheckoutViewType.PAYMENT -> PaymentViewHolder(parent.inflateView(2131558994))
            CheckoutViewType.PRICE_INFO -> PriceInfoViewHolder(parent.inflateView(2131558995))
            CheckoutViewType.NOTICE -> NoticeViewHolder(parent.inflateView(2131558986))
            else -> DefaultViewHolder(parent.inflateView(2131558998))
        }

    /**
     * The differ is built on first access,
     * and that is also when the adapter starts receiving its updates.
     */
    override val differ by lazy {
        // The differ reaches the adapter only through AdapterUpdateCallback, so every computed
        // change arrives as one of the notify calls below.
        AsyncListDiffer(
            AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(
                CheckoutDiffCallback()
            ).build()
        )
    }

    /**
     * Forwards each diff result one-to-one to the adapter's range notifications, with positions
     * and counts unchanged.
     */
    class AdapterUpdateCallback(
        private val adapter: CheckoutListAdapter
    ) : ListUpdateCallback {
        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapter.notifyItemMoved(fromPosition, toPosition)
        }

        override fun onInserted(position: Int, count: Int) {
            adapter.notifyItemRangeInserted(position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyItemRangeRemoved(position, count)
        }

        /**
         * The payload is passed through, so holders can get a partial bind instead of a full
         * rebind when the diff callback supplies one.
         */
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(position, count, payload)
        }
    }

}
