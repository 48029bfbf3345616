/*
 * Builds a one-layout list adapter in which a single viewType number picks two things. It picks
 * the row layout passed up to SimpleListAdapter, and the holder class, with that holder's own
 * binding kind, built for each inflated row. The two when blocks must stay in step: changing a
 * number in one but not the other pairs a layout with a holder meant for a different row.
 */
package app.viewholder.factory

import android.view.View
import app.giftlist.BindingViewHolder as GiftBindingViewHolder
import app.recommend4.RecommendViewHolder
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import app.viewholder.ItemViewHolder
import home.recommend.group.RecommendGroupViewHolder
import kr.zalnobex.me.idus.R

class ViewHolderFactory(val viewType: Int) :
    SimpleListAdapter<Any>(
        when (viewType) {
            1 -> R.layout.layout_detail_purchase_option_item_child
            2 -> R.layout.layout_gift_list_product_item
            3 -> R.layout.item_search_popular_showroom
            4 -> R.layout.layout_gift_card_list_item
            5 -> R.layout.layout_search_result_related_keywords
            6 -> R.layout.layout_gift_shop_occasion_header_item
            7 -> R.layout.layout_gift_shop_occasion_shortcut_item
            8 -> R.layout.layout_gift_custom_engraving_category_item
            9 -> R.layout.layout_account_question_item
            10 -> R.layout.layout_discovery_tab_item
            else -> R.layout.layout_favorite_product_ad_recommend_product_item
        }
    ) {

    // viewType 0 gets the constructor's else layout paired with OrderCancelViewHolder(0), while
    // values below 0 or above 10 get that same layout with RecommendGroupViewHolder(10). The whole
    // result is cast to the list's holder type, so each branch must produce a BindingViewHolder of
    // that family or the cast throws at runtime.
    override fun createViewHolder(view: View): BindingViewHolder<Any, androidx.databinding.ViewDataBinding> =
        when (viewType) {
            // The number passed to a holder is its own binding type, not this factory's viewType.
            // For example, viewType 1 builds RecommendViewHolder(2).
            0 -> OrderCancelViewHolder(0, view)
            1 -> RecommendViewHolder(2, view)
            2 -> GiftBindingViewHolder(0, view)
            3 -> RecommendGroupViewHolder(0, view)
            4 -> ItemViewHolder(0, view)
            // The related keywords row binds each keyword (a SearchRequest) with ClickableTagBinding, the holder's else kind.
            5 -> ItemViewHolder(7, view)
            6 -> GiftBindingViewHolder(2, view)
            7 -> GiftBindingViewHolder(3, view)
            8 -> GiftBindingViewHolder(5, view)
            9 -> ItemViewHolder(1, view)
            else -> RecommendGroupViewHolder(10, view)
        } as BindingViewHolder<Any, androidx.databinding.ViewDataBinding>
}
