/*
 * Turns cart rows into RecyclerView view holders and defines how two cart rows are compared when
 * the list changes. onCreateViewHolder reads viewType as an ordinal of CartListViewType, inflates
 * the layout for that row type and wraps it in the matching holder. lazyFactory hands out a
 * function that builds an AsyncListDiffer tied to this adapter and to ItemDiffCallback. That
 * callback tells the differ which rows are the same entry and which need rebinding.
 */
package app.dispatch

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.item.CartItemViewHolder
import cart.item.CartItemViewHolder as ProductRowViewHolder
import app.cart.related.RelatedProductsHolder
import app.cart.view.CartItem2
import app.product.list2.ProductListViewHolder
import app.product.price.PriceBadgesViewHolder
import app.ui.artist.ArtistViewHolder
import app.ui.cart.CartItemViewHolder as OrderInfoViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import cart.notpurchasable.CartNotPurchasableViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.cart.main.view.CartListViewType
import ui.text.SpannableTextViewHolder
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import app.ui.list2.AdapterUpdateCallback

internal class CartItemAdapter : SortedListAdapter<CartListViewType, CartItem2>() {
    /**
     * The lazy value is the builder function, not a differ: it is made once, but each call of it
     * creates a new AsyncListDiffer with its own ItemDiffCallback.
     */
    val lazyFactory by lazy<() -> Any?> {
        // The differ posts its list updates to this adapter through AdapterUpdateCallback.
        {
            AsyncListDiffer(
                AdapterUpdateCallback(this),
                AsyncDifferConfig.Builder(CartItemAdapter.ItemDiffCallback()).build()
            )
        }
    }

    /**
     * viewType must be an ordinal of CartListViewType, and a value outside 0 until values().size
     * fails with an index exception before the when is reached.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (CartListViewType.values()[viewType]) {
        // BANNER has no holder here: no v1 cart row has that type, so it falls into the else below.
        CartListViewType.ARTIST -> ArtistViewHolder(parent.inflateView(R.layout.layout_cart_artist_item))
        // Product rows are cart.item.CartItemViewModel and option rows app.cart.item.CartItemViewModel
        // (toCartListViewType), each bound by the holder of its own package.
        CartListViewType.PRODUCT -> ProductRowViewHolder(parent.inflateView(R.layout.layout_cart_product_item))
        CartListViewType.OPTION -> CartItemViewHolder(parent.inflateView(R.layout.layout_cart_product_option_item))
        CartListViewType.ORDER_INFO -> OrderInfoViewHolder(parent.inflateView(R.layout.layout_cart_artist_order_info_item))
        CartListViewType.NOT_PURCHASABLE -> CartNotPurchasableViewHolder(parent.inflateView(R.layout.layout_cart_not_purchasable_item))
        CartListViewType.TOTAL -> PriceBadgesViewHolder(parent.inflateView(R.layout.layout_cart_total_order_info_item))
        CartListViewType.FAVORITE_PRODUCT -> ProductListViewHolder(parent.inflateView(R.layout.layout_cart_favorite_product_list))
        CartListViewType.RELATED_PRODUCT -> RelatedProductsHolder(parent.inflateView(R.layout.layout_cart_related_product_list))
        CartListViewType.POLICY -> SpannableTextViewHolder(parent.inflateView(R.layout.layout_cart_policy_item))
        // The alternative-product holder is named by its full package because it has no import.
        CartListViewType.ALTERNATIVE_PRODUCT -> alternative.PritaNixListViewHolder(parent.inflateView(R.layout.layout_cart_alternative_product_list))
        // The v2 cart's row types (REQUEST, VIP_BANNER) have no row in this list either.
        else -> throw IllegalArgumentException("${CartListViewType.values()[viewType]} is not a cart row")
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<CartItem2>() {
        /**
         * Contents are compared with equals, so a row with the same itemId but any changed field
         * is rebound in place.
         */
        override fun areContentsTheSame(oldItem: CartItem2, newItem: CartItem2): Boolean = oldItem == newItem

        /**
         * Identity rests only on itemId, so two rows sharing an itemId count as one entry and the
         * differ moves or rebinds it instead of removing and inserting.
         */
        override fun areItemsTheSame(oldItem: CartItem2, newItem: CartItem2): Boolean =
            oldItem.itemId == newItem.itemId
    }
}
