/*
 * Builds a list adapter whose layout and view holder both come from one integer fixed at
 * construction, so every row in one adapter shares a single layout and holder type. The layout is
 * picked once for the superclass constructor, and createViewHolder picks the holder from the same
 * integer.
 */
package home.discovery

import android.view.View
import androidx.databinding.ViewDataBinding

import app.adapter.FilterViewHolder

import app.factory.ProductDetailViewHolder

import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter

import app.viewholder.factory.OrderCancelViewHolder

import home.recommend.group.RecommendGroupViewHolder

import kr.zalnobex.me.idus.R

import ordercancel.selection.OrderCancelSelectionProductViewHolder

import prinelor.PrineLorProductTagViewHolder

/**
 * Any value outside 1 to 10, including 0, takes the else layout; for example 0 gives
 * layout_home_discovery_related_product_item.
 */
internal class DiscoveryAdapterFactory(val viewType: Int) : SimpleListAdapter<Any>(
        when (viewType) {
            1 -> R.layout.item_delivery_graph
            2 -> R.layout.layout_list_card_2
            3 -> R.layout.layout_gift_card_checkout_notice_item
            4 -> R.layout.layout_exhibition_keyword_item
            5 -> R.layout.item_order_cancel_selection_product
            6 -> R.layout.layout_coupon_master_tap_item
            7 -> R.layout.layout_tag_linked_bottom_sheet_product_item
            8 -> R.layout.layout_gift_recommend_target_item
            9 -> R.layout.layout_artist_story_detail_product_tag_item
            10 -> R.layout.layout_gift_card_checkout_card_price_item
            else -> R.layout.layout_home_discovery_related_product_item
        }
) {
    override fun createViewHolder(view: View): BindingViewHolder<Any, ViewDataBinding> {
        // This mapping does not match the layout one: values outside 0 to 9 fall to
        // RecommendGroupViewHolder(12), so 10 gets that holder together with its own card price
        // layout.
        return when (viewType) {
            // The only branch taking 0; BriveLorListHolder builds this adapter with 0.
            0 -> ProductListHolder(view) as BindingViewHolder<Any, ViewDataBinding>
            1 -> FilterViewHolder(8, view)
            2 -> RecommendGroupViewHolder(11, view)
            3 -> RecommendGroupViewHolder(1, view)
            4 -> RecommendGroupViewHolder(4, view)
            5 -> OrderCancelSelectionProductViewHolder(view)
            6 -> ProductDetailViewHolder(11, view)
            7 -> OrderCancelViewHolder(8, view)
            8 -> RecommendGroupViewHolder(6, view)
            9 -> PrineLorProductTagViewHolder(view)
            else -> RecommendGroupViewHolder(12, view)
        }
    }
}
