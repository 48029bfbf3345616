/*
 * Creates the cart list's view holders and holds a differ for list updates. The differ is built on
 * first use: it compares items with CartDiffCallback and sends the changes to this adapter through
 * AdapterUpdateCallback. onCreateViewHolder treats the view type number as an index into
 * CartListViewType.values() and inflates one layout for each kind of row. For example, viewType 2
 * selects PRODUCT, which builds a ProductViewHolder from layout_cart_product_item. Reordering the
 * enum therefore changes which holder a number produces, and a number outside the enum's range
 * throws.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.view

import adapter.AdapterUpdateCallback
import adapter.BaseListAdapter
import alternative.PritaNixListViewHolder
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import artist.ArtistViewHolder
import extensions.inflateBinding
import favorite.FavoriteProductListViewHolder
import holder.CartItem
import kr.zalnobex.me.idus.R
import option.OptionViewHolder
import orderinfo.OrderInfoViewHolder
import policy.PolicyViewHolder
import product.ProductViewHolder
import related.RelatedProductListViewHolder
import request.OrderRequestViewHolder
import total.TotalOrderInfoViewHolder
import vipbanner.VipBannerViewHolder
import kr.zalnobex.me.idus.presentation.cart.main.view.CartListViewType

class CartListAdapter : BaseListAdapter<CartListViewType, CartItem>() {

    val differ by lazy {
        AsyncListDiffer(
            AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(CartDiffCallback()).build()
        )
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        // The when covers every enum constant, so adding a constant will not compile until it is
        // mapped to a holder here.
        return when (CartListViewType.values()[viewType]) {
            CartListViewType.ARTIST -> ArtistViewHolder(parent.inflateBinding(R.layout.layout_cart_artist_item))
            CartListViewType.VIP_BANNER -> VipBannerViewHolder(parent.inflateBinding(R.layout.layout_cart_vip_banner_item))
            CartListViewType.PRODUCT -> ProductViewHolder(parent.inflateBinding(R.layout.layout_cart_product_item))
            CartListViewType.ALTERNATIVE_PRODUCT -> PritaNixListViewHolder(parent.inflateBinding(R.layout.layout_cart_alternative_product_list))
            CartListViewType.OPTION -> OptionViewHolder(parent.inflateBinding(R.layout.layout_cart_product_option_item))
            CartListViewType.REQUEST -> OrderRequestViewHolder(parent.inflateBinding(R.layout.layout_cart_product_order_request_item))
            CartListViewType.ORDER_INFO -> OrderInfoViewHolder(parent.inflateBinding(R.layout.layout_cart_artist_order_info_item))
            CartListViewType.TOTAL -> TotalOrderInfoViewHolder(parent.inflateBinding(R.layout.layout_cart_total_order_info_item))
            CartListViewType.FAVORITE_PRODUCT -> FavoriteProductListViewHolder(parent.inflateBinding(R.layout.layout_cart_favorite_product_list))
            CartListViewType.RELATED_PRODUCT -> RelatedProductListViewHolder(parent.inflateBinding(R.layout.layout_cart_related_product_list))
            CartListViewType.POLICY -> PolicyViewHolder(parent.inflateBinding(R.layout.layout_cart_policy_item))
        }
    }
}
