/*
 * Builds view holders for a sorted recommendation list, where each view type number indexes
 * RecommendationListType's values.
 */
package recommendation

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FilterViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListType
import app.util3.inflateView
import app.ui.list2.SortedListAdapter

class RecommendationListAdapter : SortedListAdapter<RecommendationListType, ViewTypedItem<RecommendationListType>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A number outside the enum's range throws; 0 picks the first constant.
        val viewHolderType = RecommendationListType.values()[viewType]
        return when (viewHolderType) {
            // The when lists only this constant, so the enum holds just it, and each card is
            // layout_list_card_2 in a FilterViewHolder built with 1.
            RecommendationListType.RECOMMENDATION_PRODUCT -> FilterViewHolder(1, parent.inflateView(R.layout.layout_list_card_2))
        }
    }
}
