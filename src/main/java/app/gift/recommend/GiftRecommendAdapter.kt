/*
 * Sorted list adapter for the gift recommendation list that creates a product card holder or a
 * load-more holder, depending on the row's view type. View type integers are read as ordinals of
 * GiftRecommendListViewType.
 */
package app.gift.recommend

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.ViewTypedItem
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendListViewType
import gift.recommend.GiftRecommendViewHolder
import product.viewholder.ProductCardViewHolder
import product.holder.ProductHolder

class GiftRecommendAdapter : SortedListAdapter<GiftRecommendListViewType, ViewTypedItem<GiftRecommendListViewType>>() {

    /**
     * Ids equal positions, so an id does not follow its item when rows move or are inserted.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType must be a valid ordinal; a value out of range throws
        // ArrayIndexOutOfBoundsException.
        return when (GiftRecommendListViewType.values()[viewType]) {
            GiftRecommendListViewType.PRODUCT ->
                ProductHolder(parent.inflateView(R.layout.layout_list_card_2)) // the product card holder of this layout (its rows are ObviRiaItem)

            GiftRecommendListViewType.LOAD_MORE ->
                GiftRecommendViewHolder(parent.inflateView(R.layout.layout_load_more))
        }
    }
}
