/*
 * RecyclerView adapter for the checkout list that creates one view holder per CheckoutViewType. w
 * turns the integer view type back into the enum and inflates that row's layout into the matching
 * holder. differ pairs CheckoutItemDiffCallback with AdapterUpdateCallback, which relays
 * list-update notifications back to this adapter.
 */
package kr.zalnobex.me.idus.v2.presentation.checkout.view

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import baseadapter.BaseDiffListAdapter
import checkoutviewholder.CheckoutViewHolder
import deliveryinfo.DeliveryInfoViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.checkout.item.discount.DiscountItemViewHolder
import kr.zalnobex.me.idus.v2.presentation.checkout.view.CheckoutViewType.*
import notice.NoticeViewHolder
import orderartist.OrderArtistViewHolder
import orderinfo.OrderInfoViewHolder
import orderinfopadding.OrderInfoBottomPaddingViewHolder
import orderproduct.OrderProductViewHolder
import orderproductfee.OrderProductFeeViewHolder
import orderproductoption.OrderProductOptionViewHolder
import paymentmethod.PaymentMethodViewHolder
import priceinfo.PriceInfoViewHolder
import remotedelivery.RemoteDeliveryViewHolder
import userinfo.UserInfoViewHolder
import viewutil.ViewInflater

class CheckoutListAdapter : BaseDiffListAdapter<CheckoutViewType, CheckoutViewHolder>() {

    /**
     * Created on first access; passing this adapter into AdapterUpdateCallback ties the diff
     * results to it.
     */
    private val differ by lazy {
        val config = AsyncDifferConfig.Builder(CheckoutItemDiffCallback()).build()
        val callback = AdapterUpdateCallback(this)

        AsyncListDiffer(callback, config)
    }

    override fun w(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be a CheckoutViewType ordinal; a value outside 0 until values().size
        // throws ArrayIndexOutOfBoundsException. values() also allocates a new array on each call.
        val type = CheckoutViewType.values()[viewType]
        // Each listed type inflates its own layout; every other CheckoutViewType falls to the else
        // branch and gets a UserInfoViewHolder.
        return when (type) {
            DELIVERY_INFO -> DeliveryInfoViewHolder(
                ViewInflater.inflate(parent, R.layout.layout_checkout_delivery_info)
            )
            ORDER_INFO -> OrderInfoViewHolder(
                ViewInflater.inflate(parent, R.layout.layout_checkout_order_info)
            )
            ORDER_ARTIST -> OrderArtistViewHolder(
                ViewInflater.inflate(parent, R.layout.layout_checkout_order_artist)
            )
            ORDER_PRODUCT -> OrderProductViewHolder(
                ViewInflater.inflate(parent, R.layout.layout_checkout_order_product)
            )
            ORDER_PRODUCT_OPTION -> OrderProductOptionViewHolder(
                ViewInflater.inflate(parent, R.layout.layout_checkout_order_product_option)
            )
            ORDER_PRODUCT_FEE -> OrderProductFeeViewHolder(
                ViewInflater.inflate(parent, R.layout.layout_checkout_order_product_fee)
            )
            ORDER_INFO_BOTTOM_PADDING -> OrderInfoBottomPaddingViewHolder(
                ViewInflater.inflate(parent, R.layout.layout_checkout_order_info_bottom_padding)
            )
            REMOTE_DELIVERY -> RemoteDeliveryViewHolder(
                ViewInflater.inflate(parent, R.layout.layout_checkout_remote_delivery)
            )
            DISCOUNT -> DiscountItemViewHolder(
                ViewInflater.inflate(parent, R.layout.layout_checkout_discout)
            )
            PAYMENT -> PaymentMethodViewHolder(
                ViewInflater.inflate(parent, R.layout.layout_checkout_payment_method)
            )
            PRICE_INFO -> PriceInfoViewHolder(
                ViewInflater.inflate(parent, R.layout.layout_checkout_price_info)
            )
            NOTICE -> NoticeViewHolder(
                ViewInflater.inflate(parent, R.layout.layout_checkout_notice)
            )
            else -> UserInfoViewHolder(
                ViewInflater.inflate(parent, R.layout.layout_checkout_user_info)
            )
        }
    }

    /**
     * Holds a strong reference to the adapter. a, c and e pass position and count unchanged to the
     * adapter's r, s and p, respectively.
     */
    class AdapterUpdateCallback(private val adapter: CheckoutListAdapter) : ListUpdateCallback {
        override fun a(position: Int, count: Int) {
            adapter.r(position, count)
        }

        override fun c(position: Int, count: Int) {
            adapter.s(position, count)
        }

        override fun e(position: Int, count: Int) {
            adapter.p(position, count)
        }

        /**
         * The payload is forwarded as is, so bound holders can receive it for a partial rebind
         * instead of a full one.
         */
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(position, count, payload)
        }
    }
}
