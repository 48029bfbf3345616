/*
 * Creates the search home's unit view holders, one holder class and one unit layout for each
 * SearchHomeUnitType, which is looked up from the view type's ordinal. SearchHomeFragment fills
 * this adapter only with units whose type is set, so every item it holds maps to a branch here.
 * Item storage and binding are inherited from SortedListAdapter. Adding a unit type means adding
 * an enum constant, a layout and a branch below, because the when expression has no else to fall
 * back on.
 */
package app.search.home2

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search.home.ProductListViewHolder
import app.ui.list2.SortedListAdapter
import app.ui.search.SearchUnitViewHolder
import app.util3.inflateView
import app.review.list2.ShowroomViewHolder
import listitems.ImpressionViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitType
import trend.ranking.TrendSectionViewHolder
import search.RecommendKeywordViewHolder
import category.shop.CategoryShopViewHolder

class SearchHomeUnitViewHolderFactory : SortedListAdapter<SearchHomeUnitType, ViewTypedItem<SearchHomeUnitType>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type outside the enum's ordinals throws ArrayIndexOutOfBoundsException here
        // before any layout is inflated.
        return when (SearchHomeUnitType.values()[viewType]) {
            SearchHomeUnitType.RECENT_KEYWORD -> SearchUnitViewHolder(parent.inflateView(R.layout.item_search_recent_keyword_unit))
            SearchHomeUnitType.RECOMMEND_KEYWORD -> RecommendKeywordViewHolder(parent.inflateView(R.layout.item_search_recommend_keyword_unit))
            SearchHomeUnitType.RECOMMEND_ARTIST -> RecommendArtistViewHolder(parent.inflateView(R.layout.item_search_recommend_artist_unit))
            SearchHomeUnitType.TREND_KEYWORD -> TrendSectionViewHolder(parent.inflateView(R.layout.item_search_trend_word_unit))
            SearchHomeUnitType.POPULAR_SHOWROOM -> ShowroomViewHolder(parent.inflateView(R.layout.item_search_popular_showroom_unit))
            SearchHomeUnitType.RECOMMEND_CATEGORY -> RecommendCategoryViewHolder(parent.inflateView(R.layout.item_search_recommend_category_unit))
            // CATEGORY_SHOP is the only branch whose layout is not named item_search_.
            SearchHomeUnitType.CATEGORY_SHOP -> CategoryShopViewHolder(parent.inflateView(R.layout.item_explore_category_unit))
            // GIFT_OCCASION uses the general ImpressionViewHolder rather than a holder made for
            // the unit.
            SearchHomeUnitType.GIFT_OCCASION -> ImpressionViewHolder(parent.inflateView(R.layout.item_search_gift_unit))
            SearchHomeUnitType.RECENT_PRODUCT -> ProductListViewHolder(parent.inflateView(R.layout.item_search_recent_product_unit))
        }
    }
}
