/*
 * Backs the cart list: the differ compares old and new DetailEntity lists with DetailDiffCallback
 * and passes updates to an AdapterUpdateCallback built around this adapter. onCreateViewHolder
 * turns each view type int back into a CartListViewType and builds the matching holder on an
 * inflated layout.
 */
package kr.zalnobex.me.idus.presentation.cart.main.view

import adapter.AdapterUpdateCallback
import adapter.BaseDetailAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import artist.CartArtistViewHolder
import banner.CartBannerViewHolder
import favoriteproduct.CartFavoriteProductViewHolder
import app.util3.inflateView
import kr.zalnobex.me.idus.presentation.cart.main.view.CartListViewType.*
import cart.notpurchasable.CartNotPurchasableViewHolder
import option.CartOptionViewHolder
import orderinfo.CartOrderInfoViewHolder
import policy.CartPolicyViewHolder
import product.CartProductViewHolder
import relatedproduct.CartRelatedProductViewHolder
import total.CartTotalViewHolder

class CartListAdapter : BaseDetailAdapter() {
    /**
     * Lazy, so the differ, which takes this adapter, is built on first use after construction has
     * finished.
     */
    override val differ: AsyncListDiffer<DetailEntity> by lazy {
        AsyncListDiffer(
            AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(DetailDiffCallback()).build()
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (CartListViewType.values()[viewType]) {
            // The when has no else, so every CartListViewType constant needs its own branch here
            // or the code will not compile.
            BANNER -> CartBannerViewHolder(parent.inflateView(2131558931))
            ARTIST -> CartArtistViewHolder(parent.inflateView(2131558917))
            OPTION -> CartOptionViewHolder(parent.inflateView(2131558943))
            PRODUCT -> CartProductViewHolder(parent.inflateView(2131558942))
            ORDER_INFO -> CartOrderInfoViewHolder(parent.inflateView(2131558918))
            NOT_PURCHASABLE -> CartNotPurchasableViewHolder(parent.inflateView(2131558935))
            TOTAL -> CartTotalViewHolder(parent.inflateView(2131558950))
            FAVORITE_PRODUCT -> CartFavoriteProductViewHolder(parent.inflateView(2131558929))
            RELATED_PRODUCT -> CartRelatedProductViewHolder(parent.inflateView(2131558946))
            POLICY -> CartPolicyViewHolder(parent.inflateView(2131558938))
        }
}
