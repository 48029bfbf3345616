/*
 * Creates the view holder for each search-result row type. The view-type int is turned back into a
 * SearchResultViewType by its values() index, and a layout is inflated for that type.
 */
package search.result.adapter2

import app.ui.list2.ViewTypedItem
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.search.reviewextract.ReviewExtractViewHolder
import app.util3.inflateView
import app.ui.list2.SortedListAdapter
import app.infobubble.CouponInfoViewHolder
import app.artist.ui.ArtistGroupViewHolder
import app.viewholder2.BannerViewHolder
import brirenor.DrataRexViewHolder
import sectionlist.SectionViewHolder
import ui.section.SectionViewHolder as RisingArtistSectionViewHolder
import ui.badge.BadgeViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.search.result.view.adapter.SearchResultViewType

class SearchResultAdapter : SortedListAdapter<SearchResultViewType, ViewTypedItem<SearchResultViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be a valid ordinal, or the lookup throws. values() builds a new array on
        // each call. The when has no else, so any new enum constant fails to compile until a
        // holder is mapped here.
        return when (SearchResultViewType.values()[viewType]) {
            SearchResultViewType.PRODUCT -> BadgeViewHolder(parent.inflateView(R.layout.layout_list_card_2))

            SearchResultViewType.HIGHLY_FILTER -> CouponInfoViewHolder(parent.inflateView(R.layout.layout_search_result_highly_price_filter))

            SearchResultViewType.AD_ARTIST -> ArtistGroupViewHolder(parent.inflateView(R.layout.layout_search_result_ad_artist_item))

            // This SectionViewHolder comes from sectionlist. The RISING_ARTIST row uses a
            // different class of the same simple name from ui.section, imported under an alias.
            SearchResultViewType.GIFT_SHOP_SHORTCUT -> SectionViewHolder(parent.inflateView(R.layout.layout_search_result_gift_shop_shortcut_group_item))

            SearchResultViewType.TOP_BANNER -> BannerViewHolder(parent.inflateView(R.layout.item_search_list_banner))

            SearchResultViewType.REVIEW_EXTRACT -> ReviewExtractViewHolder(parent.inflateView(R.layout.layout_search_result_review_extract_group_item))

            SearchResultViewType.RECOMMEND_GIFT -> DrataRexViewHolder(parent.inflateView(R.layout.layout_search_result_recommend_gift_group_item))

            SearchResultViewType.RISING_ARTIST -> RisingArtistSectionViewHolder(parent.inflateView(R.layout.layout_search_result_rising_artist_group))
        }
    }

}
