/*
 * Picks one layout and one matching view holder per adapter instance from layoutType, and
 * SimpleListAdapter inflates and binds every row with that pair.
 */
package app.search.home2

import android.view.View
import androidx.databinding.ViewDataBinding
import app.product.option2.MultiTypeViewHolder
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import kr.zalnobex.me.idus.R
import trend.ranking.TrendRankViewHolder

class SearchHomeLayoutHolder(val layoutType: Int) :
    SimpleListAdapter<Any>(when (layoutType) {
        /**
         * Type 0, like any value other than 1 or 2, falls through to the trend rank layout.
         */
        1 -> R.layout.layout_gift_occasion_target_item
        2 -> R.layout.item_trend_keyword_product
        else -> R.layout.item_search_trend_rank
    }) {

    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(itemView: View): BindingViewHolder<Any, ViewDataBinding> {
        return when (layoutType) {
            // Type 0 pairs the trend rank layout with TrendRankViewHolder, and type 1 pairs the
            // gift layout with MultiTypeViewHolder(1); the cast lets the base adapter treat them
            // alike.
            0 -> TrendRankViewHolder(itemView)
            // Values 2 and above get MultiTypeViewHolder (type 3) here, even though only 2 has its own
            // layout.
            1 -> MultiTypeViewHolder(1, itemView)
            else -> MultiTypeViewHolder(3, itemView)
        } as BindingViewHolder<Any, ViewDataBinding>
    }
}
