/*
 * Builds and binds the rows of a RecyclerView from a list of SectionItem values that an
 * AsyncListDiffer holds. Callers hand new lists to submitItems, and the differ compares them with
 * DiffCallback before the adapter is notified. Each item's viewType is an ordinal of
 * HomeRecommendListViewType. onCreateViewHolder turns that ordinal back into the enum and picks a
 * holder class and layout for each entry. onBindViewHolder passes the position and item only to
 * holders that extend BaseViewHolder. Every read goes through differ.currentList, so the count,
 * the types and the bound items always come from the same committed list.
 */
package app.dispatch7

import weldatro.WeldaTroViewHolder
import home.showroom.adapter.ShowroomViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.coupon8.ComposeItemViewHolder
import banner.BannerViewHolder
import app.template.list.NestedListViewHolder
import home.miretec.MireTecViewHolder
import ui.home.recommend.RecommendViewHolder
import app.home.realtime.BaseViewHolder
import composeitem.ComposeMediaViewHolder
import feedcontent.TemplateViewHolder
import discovery.compose.DiscoveryTemplateHolder
import feedproduct.FeedProductViewHolder
import app.template.ui.TemplateViewHolder as TemplateUiViewHolder
import app.home.recommend.HomeRecommendViewHolder
import selvaza.ObviRiaGroupViewHolder
import home.highlight.adapter.HighlightViewHolder
import home.mapper.SectionItem
import home.recommend.keyword.KeywordRecommendGroupViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendListViewType
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendListViewType.*
import androidx.recyclerview.widget.AsyncListDiffer
import magazine.MagazineViewHolder
import app.discount.compose.ComposeItemHolder
import app.ui2.RelatedProductViewHolder
import feed.carousel.CarouselViewHolder
import app.list.ItemListViewHolder
import app.showroom.ShowroomListViewHolder
import sale.ui.MireTecViewHolder as TenByTenViewHolder
import app.bradaro.BradaRoViewHolder
import tumblbug.TumblbugViewHolder
import viewholder.AdUndiscoveredViewHolder
import home.recommend.RecommendUserViewHolder
import app.util3.inflateView
import app.ui.lambda.DralaZaViewHolder
import app.anniversary.ui.AnniversaryViewHolder

/**
 * Adapter for the home recommend list; each section item's view type is an ordinal of
 * HomeRecommendListViewType, and items are kept by an AsyncListDiffer.
 */
class HomeRecommendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list differ of this adapter (diffing by [DiffCallback] off the main thread); it is only
     * built on first access.
     */
    val differ by lazy { AsyncListDiffer(this, DiffCallback()) }

    /**
     * Reads the differ's committed list, so a list passed to submitItems is not counted until
     * diffing finishes and the differ applies it.
     */
    override fun getItemCount(): Int = differ.currentList.size

    /** The ordinal of the row's HomeRecommendListViewType. */
    override fun getItemViewType(position: Int): Int = differ.currentList[position].viewType

    /** The row at [position], or null when the position is outside the current list. */
    fun getItem(position: Int): SectionItem? = differ.currentList.getOrNull(position)

    /**
     * Holders that are not a BaseViewHolder are silently left unbound. The item is read by index
     * without a bounds check, unlike getItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BaseViewHolder)?.bind(position, differ.currentList[position])
    }

    /**
     * Shows [items]; [onCommitted] runs once the differ has applied them (the holders' positions
     * are then those of the new list).
     */
    fun submitItems(items: List<SectionItem>, onCommitted: () -> Unit) {
        // The lambda adapts the caller's () -> Unit to the differ's commit callback. If the same
        // list instance is submitted again, the differ does no diff.
        differ.submitList(items) { onCommitted() }
    }

    /**
     * entries[viewType] reverses getItemViewType. For example, an item whose viewType is
     * BANNER.ordinal gets a BannerViewHolder inflated from the banner layout. A value outside the
     * enum's ordinal range throws IndexOutOfBoundsException before the when is reached. The when
     * covers every entry, so adding an entry to HomeRecommendListViewType makes this stop
     * compiling until a branch is added for it.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (HomeRecommendListViewType.entries[viewType]) {

        BANNER ->

            BannerViewHolder(parent.inflateView(R.layout.layout_home_recommend_banner))

        SHORT_CUT ->

            ItemListViewHolder(parent.inflateView(R.layout.layout_home_recommend_shortcut))

        FEED_HEADER ->

            DiscoveryTemplateHolder(parent.inflateView(R.layout.layout_home_recommend_feed_header))

        FEED_PRODUCT ->

            FeedProductViewHolder(parent.inflateView(R.layout.layout_home_recommend_feed_product_item))

        FEED_CONTENT ->

            TemplateViewHolder(parent.inflateView(R.layout.layout_home_recommend_feed_content_item))

        FEED_RELATED_PRODUCT ->

            TemplateUiViewHolder(parent.inflateView(R.layout.layout_home_recommend_feed_related_product_group))

        ANNIVERSARY ->

            AnniversaryViewHolder(parent.inflateView(R.layout.layout_home_recommend_anniversary_group))

        RELATED_PRODUCT ->

            RelatedProductViewHolder(parent.inflateView(R.layout.layout_home_recommend_related_product))

        SHOWROOM ->

            ShowroomListViewHolder(parent.inflateView(R.layout.layout_home_recommend_showroom))

        USER_RECOMMEND ->

            RecommendUserViewHolder(parent.inflateView(R.layout.layout_home_recommend_user_recommend))

        GIFT_SURVEY_GATEWAY ->

            ObviRiaGroupViewHolder(parent.inflateView(R.layout.layout_home_recommend_gift_product_group))

        CASUAL_GIFT ->

            NestedListViewHolder(parent.inflateView(R.layout.layout_home_recommend_casual_gift))

        AD_SESSION_BASED_RECOMMEND ->

            ShowroomViewHolder(parent.inflateView(R.layout.layout_home_recommend_ad_session_recommend))

        FAVORITE ->

            ComposeMediaViewHolder(parent.inflateView(R.layout.layout_home_recommend_favorite_product))

        TIME_SALE ->

            BradaRoViewHolder(parent.inflateView(R.layout.layout_home_recommend_time_sale))

        MAGAZINE ->

            MagazineViewHolder(parent.inflateView(R.layout.layout_home_recommend_magazine))

        AD_NEWPRODUCT_RECOMMEND ->

            WeldaTroViewHolder(parent.inflateView(R.layout.layout_home_recommend_ad_new_product))

        CATEGORY_BEST ->

            MireTecViewHolder(parent.inflateView(R.layout.layout_home_recommend_category_best))

        TUMBLBUG ->

            TumblbugViewHolder(parent.inflateView(R.layout.layout_home_tumblbug))

        TEN_BY_TEN ->

            TenByTenViewHolder(parent.inflateView(R.layout.layout_home_recommend_ten_by_ten))

        KEYWORD_RECOMMEND_V2 ->

            KeywordRecommendGroupViewHolder(parent.inflateView(R.layout.layout_home_keyword_recommend))

        AD_UNDISCOVERED_RECOMMEND ->

            AdUndiscoveredViewHolder(parent.inflateView(R.layout.layout_home_recommend_ad_undiscovered))

        HIGHLIGHT ->

            HighlightViewHolder(parent.inflateView(R.layout.layout_home_recommend_highlight))

        GIFT_BOX ->

            HomeRecommendViewHolder(parent.inflateView(R.layout.layout_home_recommend_gift_box))

        RISING_ARTIST ->

            CarouselViewHolder(parent.inflateView(R.layout.layout_home_recommend_rising_artist_group))

        RECENTLY_PURCHASE_PRODUCT ->

            ComposeItemHolder(parent.inflateView(R.layout.layout_home_recommend_real_time_group))

        RECOMMEND_CLIP ->

            RecommendViewHolder(parent.inflateView(R.layout.item_home_recommend_video_group))

        VIRAL_PRODUCT ->

            DralaZaViewHolder(parent.inflateView(R.layout.item_home_recommend_viral_product_group))

        // The home feed's rows never take these types (MappingHelper.toHomeRecommendViewType maps
        // none to them).
        DISCOUNTED_PRODUCT_RECOMMEND, NEWPRODUCT_RECOMMEND, OFFER_BANNER, SESSION_BASED_RECOMMEND, UNDISCOVERED_RECOMMEND ->
            throw IllegalArgumentException("view type $viewType is not shown in the home feed")
    }

    /**
     * Matches old and new rows by itemId, then decides whether a matched row must be rebound by
     * comparing hash codes.
     */
    class DiffCallback : DiffUtil.ItemCallback<SectionItem>() {

        /**
         * Only hash codes are compared. A change to a field that SectionItem.hashCode ignores, or
         * two different contents with the same hash, counts as unchanged, and the row is not
         * rebound.
         */
        override fun areContentsTheSame(oldItem: SectionItem, newItem: SectionItem): Boolean =

            oldItem.hashCode() == newItem.hashCode()

        /**
         * Rows with equal itemId are treated as the same row, so it is moved or updated rather
         * than removed and inserted. Duplicate ids in one list make these matches ambiguous.
         */
        override fun areItemsTheSame(oldItem: SectionItem, newItem: SectionItem): Boolean =

            oldItem.itemId == newItem.itemId
    }
}
