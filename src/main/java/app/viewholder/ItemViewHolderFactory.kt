/*
 * Builds a list adapter for a single view type code. The code picks both the row layout passed to
 * the superclass and the view holder class, along with its own kind number.
 */
package app.viewholder

import android.view.View
import androidx.annotation.LayoutRes
import app.giftlist.BindingViewHolder as GiftBindingViewHolder
import product.detail.option.OptionParentViewHolder
import app.review.list.MultiTypeViewHolder
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import kr.zalnobex.me.idus.R

class ItemViewHolderFactory(val viewType: Int) :
    SimpleListAdapter<Any>(layoutResFor(viewType)) {
    // Each view type pairs with the layout chosen in layoutResFor
    override fun createViewHolder(view: View): BindingViewHolder<Any, androidx.databinding.ViewDataBinding> {
        // Any viewType not listed here, including 6 and negative values, becomes the cart item row (gift list holder kind 7).
        return when (viewType) {
            0 -> ItemViewHolder(0, view)
            1 -> OptionParentViewHolder(view)
            // Holder kind numbers differ from factory codes: factory 2 becomes ItemViewHolder kind
            // 1, 3 becomes 2, and 5 becomes 6.
            2 -> ItemViewHolder(1, view)
            3 -> ItemViewHolder(2, view)
            4 -> MultiTypeViewHolder(8, view)
            5 -> ItemViewHolder(6, view)
            else -> GiftBindingViewHolder(7, view)
        } as BindingViewHolder<Any, androidx.databinding.ViewDataBinding>
    }

    companion object {
        /**
         * This must live in the companion because it runs as a superclass constructor argument,
         * before any instance member is usable. Code 0 falls to the else layout, so its rows use
         * the gift shop shortcut item.
         */
        @LayoutRes
        private fun layoutResFor(viewType: Int) = when (viewType) {
            1 -> R.layout.layout_detail_purchase_option_item
            2 -> R.layout.layout_gift_shop_sent_gift_item
            3 -> R.layout.layout_home_recommend_highlight_item
            4 -> R.layout.item_search_recommend_artist
            5 -> R.layout.layout_gift_checkout_notice_item
            6 -> R.layout.layout_cart_pre_check_min_order_product_item
            else -> R.layout.layout_search_result_gift_shop_shortcut_item
        }
    }
}
