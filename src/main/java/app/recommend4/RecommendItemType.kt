/*
 * Builds one list adapter per viewType, and that single integer picks both the layout to inflate
 * and the view holder to bind it. The two choices do not share one numbering. For example,
 * viewType 0 inflates the order-list layout from the else branch but gets a RecommendViewHolder of
 * kind 0.
 */
package app.recommend4

import android.view.View
import app.product.option2.MultiTypeViewHolder
import app.adapter.FilterViewHolder
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import app.giftcard.MessageCardViewHolder
import kr.zalnobex.me.idus.R

class RecommendItemType(
    val viewType: Int
) : SimpleListAdapter<Any>(
    when (viewType) {
        /**
         * Any viewType not listed here, including 0, falls to the order-list recommend product
         * layout.
         */
        1 -> R.layout.item_pay_promotion_info
        2 -> R.layout.layout_gift_card_checkout_message_card_item
        3 -> R.layout.item_search_recommend_category
        4 -> R.layout.layout_gift_card_recommend_product_item
        5 -> R.layout.layout_home_recommend_shortcut_item
        6 -> R.layout.layout_home_recommend_feed_related_product_item
        7 -> R.layout.layout_my_information_ad_recommend_product_item
        else -> R.layout.layout_order_list_recommend_product_item
    }
) {

    // The chosen holder is cast as a whole to BindingViewHolder<Any, ViewDataBinding> so that it
    // fits the adapter's Any item type.
    override fun createViewHolder(view: View): BindingViewHolder<Any, androidx.databinding.ViewDataBinding> =
        when (viewType) {
            0 -> RecommendViewHolder(RecommendViewHolder.DEFAULT_VIEW_TYPE, view)
            1 -> FilterViewHolder(5, view)
            2 -> MessageCardViewHolder(0, view)
            // viewType 3 passes kind 7, which RecommendViewHolder.bind handles in its else branch
            // with LabelBinding7.
            3 -> RecommendViewHolder(7, view)
            // For viewTypes 4 to 6, the same number is passed through, so bind takes its matching
            // case.
            4 -> RecommendViewHolder(viewType, view)
            5 -> RecommendViewHolder(viewType, view)
            6 -> RecommendViewHolder(viewType, view)
            else -> MultiTypeViewHolder(5, view)
        } as BindingViewHolder<Any, androidx.databinding.ViewDataBinding>
}
