/*
 * Builds row holders for a sorted list of ad-session recommendations. Each item reports its type
 * as an AdSessionRecommendListViewType ordinal, and onCreateViewHolder turns that number back into
 * the enum to pick a product holder or a see-more holder, each with its own layout.
 */
package home.recommend.adsession

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.recommend.item.adsessionrecommend.item.AdSessionRecommendListViewType

class AdSessionRecommendAdapter : SortedListAdapter<AdSessionRecommendListViewType, ViewTypedItem<AdSessionRecommendListViewType>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Indexes values() with the raw int, so viewType must be a valid ordinal; any other number
        // throws ArrayIndexOutOfBoundsException.
        return when (AdSessionRecommendListViewType.values()[viewType]) {
            AdSessionRecommendListViewType.PRODUCT -> AdSessionRecommendProductViewHolder(
                parent.inflateView(R.layout.layout_home_recommend_ad_session_recommend_item)
            )
            AdSessionRecommendListViewType.SEE_MORE -> AdSessionRecommendSeeMoreViewHolder(
                parent.inflateView(R.layout.layout_home_recommend_see_more_item)
            )
        }
    }
}
