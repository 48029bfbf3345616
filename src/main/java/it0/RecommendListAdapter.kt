/*
 * Creates view holders for the ad new-product recommendation list by turning the integer view type
 * back into its enum value and inflating the matching layout. Items report their enum value's
 * ordinal as viewType, and the adapter reads it back through values(). PRODUCT rows get a
 * NewProductAdHolder and SEE_MORE rows a SeeMoreHolder.
 */
package it0

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.recommend.item.newproduct.ad.item.AdNewProductRecommendListViewType

class RecommendListAdapter : SortedListAdapter<AdNewProductRecommendListViewType, ViewTypedItem<AdNewProductRecommendListViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An ordinal outside the enum's range throws here; a SeeMoreItem reports SEE_MORE.ordinal,
        // so it gets the see-more layout.
        val viewType = AdNewProductRecommendListViewType.values()[viewType]
        return when (viewType) {
            AdNewProductRecommendListViewType.PRODUCT -> {
                NewProductAdHolder(parent.inflateView(R.layout.layout_home_recommend_ad_new_product_item))
            }
            AdNewProductRecommendListViewType.SEE_MORE -> {
                SeeMoreHolder(parent.inflateView(R.layout.layout_home_recommend_see_more_item))
            }
        }
    }
}
