/*
 * Creates the view holders for a keyword-recommend list. An item's viewType ordinal is mapped back
 * to its enum constant, and each constant gets its own layout and holder class. These holders then
 * bind the matching item type.
 */
package app.home.keywordrecommend

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.recommend.item.keywordrecommend.item.product.KeywordRecommendListViewType

class KeywordRecommendViewHolderFactory : SortedListAdapter<KeywordRecommendListViewType, ViewTypedItem<KeywordRecommendListViewType>>()  {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A viewType outside the enum's range throws ArrayIndexOutOfBoundsException. Because the
        // when must cover every constant, adding a new one needs a new branch here.
        return KeywordRecommendListViewType.values()[viewType].let {
            when(it) {
                KeywordRecommendListViewType.PRODUCT ->
                    KeywordRecommendProductViewHolder(parent.inflateView(R.layout.layout_home_keyword_recommend_product_item))
                KeywordRecommendListViewType.SEE_MORE ->
                    KeywordRecommendSeeMoreViewHolder(parent.inflateView(R.layout.layout_home_recommend_see_more_item))
            }
        }
    }

}
