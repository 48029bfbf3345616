/*
 * Creates the rows of the home recommendation RecyclerView, with one view holder per section type.
 * List updates go through an AsyncListDiffer. It compares old and new items with
 * HomeRecommendDiffCallback and passes the resulting changes to this adapter through
 * AdapterUpdateCallback. When RecyclerView needs a new row, onCreateViewHolder reads the int view
 * type as a HomeRecommendListViewType ordinal. It then inflates the layout for that constant and
 * wraps it in the matching holder.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.view

import app.util3.inflateView as inflate
import adapter.AdapterUpdateCallback
import adapter.BaseDetailAdapter
import app.showroom.ShowroomListViewHolder as ShowRoomViewHolder
import magazine.MagazineViewHolder
import app.ui2.RelatedProductViewHolder
import app.list.ItemListViewHolder as ShortCutViewHolder
import app.bradaro.BradaRoViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.viewholder2.BannerViewHolder
import composeitem.ComposeMediaViewHolder as FavoriteViewHolder
import home.recommend.RecommendUserViewHolder as UserRecommendViewHolder
import selvaza.ObviRiaGroupViewHolder as SelvaZaGatewayViewHolder
import sessionbased.SessionBasedRecommendViewHolder
import home.showroom.adapter.ShowroomViewHolder as AdSessionBasedRecommendViewHolder
import offerbanner.OfferViewHolder
import newproduct.NewProductRecommendViewHolder
import weldatro.WeldaTroViewHolder as AdNewProductRecommendViewHolder
import home.miretec.MireTecViewHolder as CategoryRecommendViewHolder
import tumblbug.TumblbugViewHolder
import sale.ui.MireTecViewHolder as TenByTenViewHolder
import home.recommend.keyword.KeywordRecommendGroupViewHolder as KeywordRecommendViewHolder
import discounted.DiscountedProductViewHolder
import undiscovered.UndiscoveredRecommendViewHolder
import viewholder.AdUndiscoveredViewHolder as AdUndiscoveredRecommendViewHolder
import home.highlight.adapter.HighlightViewHolder as HighLightViewHolder
import app.home.recommend.HomeRecommendViewHolder as GiftBoxViewHolder
import feed.carousel.CarouselViewHolder as RisingArtistViewHolder
import app.discount.compose.ComposeItemHolder as RecentlyPurchaseProductViewHolder
import kr.zalnobex.me.idus.R
import app.coupon8.ComposeItemViewHolder as AnniversaryViewHolder
import ui.home.recommend.RecommendViewHolder as RecommendClipViewHolder
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendListViewType.*

class HomeRecommendListAdapter : BaseDetailAdapter() {
    // The lazy delegate delays building the differ until it is first used. AdapterUpdateCallback
    // therefore receives this adapter after construction has finished, not while the object is
    // still being initialised.
    override val differ by lazy { //아이템 변화를 감지하여 adapter 반영
        // The builder sets no executor, so AsyncListDiffer uses its default and runs the diff in
        // the background. Only the resulting insert, remove, move and change events reach the
        // adapter, through the update callback.
        AsyncListDiffer(
            AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(HomeRecommendDiffCallback()).build()
        )
    }

    // RecyclerView calls this only when it has no recycled holder of the requested type. Each call
    // therefore builds a fresh holder around a freshly inflated layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The int is treated as an enum ordinal: a viewType of 0 selects the first declared
        // constant. A value outside 0 until values().size throws ArrayIndexOutOfBoundsException
        // before the when is reached. Reordering the enum constants changes which holder each int
        // maps to. The when has no else branch, so a newly added constant will not compile until
        // it is handled here.
        return when (HomeRecommendListViewType.values()[viewType]) {
            // Each branch pairs one holder class with one layout resource, so changing either side
            // means checking the other. Several holders come in under import aliases, so the class
            // actually built is the one named in the import list.
            BANNER -> BannerViewHolder(parent.inflate(R.layout.item_banner))
            SHORT_CUT -> ShortCutViewHolder(parent.inflate(R.layout.item_short_cut))
            ANNIVERSARY -> AnniversaryViewHolder(parent.inflate(R.layout.item_anniversary))
            RELATED_PRODUCT -> RelatedProductViewHolder(parent.inflate(R.layout.item_related_product))
            SHOWROOM -> ShowRoomViewHolder(parent.inflate(R.layout.item_show_room))
            USER_RECOMMEND -> UserRecommendViewHolder(parent.inflate(R.layout.item_user_recommend))
            GIFT_SURVEY_GATEWAY -> SelvaZaGatewayViewHolder(parent.inflate(R.layout.item_gift_survey_gateway))
            SESSION_BASED_RECOMMEND -> SessionBasedRecommendViewHolder(parent.inflate(R.layout.item_session_based_recommend))
            AD_SESSION_BASED_RECOMMEND -> AdSessionBasedRecommendViewHolder(parent.inflate(R.layout.item_ad_session_based_recommend))
            OFFER_BANNER -> OfferViewHolder(parent.inflate(R.layout.item_offer_banner))
            FAVORITE -> FavoriteViewHolder(parent.inflate(R.layout.item_favorite))
            TIME_SALE -> BradaRoViewHolder(parent.inflate(R.layout.item_time_sale))
            MAGAZINE -> MagazineViewHolder(parent.inflate(R.layout.item_magazine))
            NEWPRODUCT_RECOMMEND -> NewProductRecommendViewHolder(parent.inflate(R.layout.item_new_products))
            AD_NEWPRODUCT_RECOMMEND -> AdNewProductRecommendViewHolder(parent.inflate(R.layout.item_ad_new_product_recommend))
            CATEGORY_BEST -> CategoryRecommendViewHolder(parent.inflate(R.layout.item_category_best))
            TUMBLBUG -> TumblbugViewHolder(parent.inflate(R.layout.item_tumblbug))
            TEN_BY_TEN -> TenByTenViewHolder(parent.inflate(R.layout.item_ten_by_ten))
            KEYWORD_RECOMMEND_V2 -> KeywordRecommendViewHolder(parent.inflate(R.layout.item_ad_keyword_recommend))
            DISCOUNTED_PRODUCT_RECOMMEND -> DiscountedProductViewHolder(parent.inflate(R.layout.item_discounted_product))
            UNDISCOVERED_RECOMMEND -> UndiscoveredRecommendViewHolder(parent.inflate(R.layout.item_undiscovered_recommend))
            AD_UNDISCOVERED_RECOMMEND -> AdUndiscoveredRecommendViewHolder(parent.inflate(R.layout.item_ad_undiscovered_recommend))
            HIGHLIGHT -> HighLightViewHolder(parent.inflate(R.layout.item_highlight))
            GIFT_BOX -> GiftBoxViewHolder(parent.inflate(R.layout.item_gift_box))
            RISING_ARTIST -> RisingArtistViewHolder(parent.inflate(R.layout.item_rising_artist))
            RECENTLY_PURCHASE_PRODUCT -> RecentlyPurchaseProductViewHolder(parent.inflate(R.layout.item_recently_purchase_product))
            // This is the only branch that inflates a layout without the item_ prefix; it uses
            // player_holder.
            RECOMMEND_CLIP -> RecommendClipViewHolder(parent.inflate(R.layout.player_holder))
            // Types added to the enum for the home feed; this list never holds them.
            FEED_HEADER, FEED_PRODUCT, FEED_CONTENT, FEED_RELATED_PRODUCT, CASUAL_GIFT, VIRAL_PRODUCT ->
                throw IllegalArgumentException("view type $viewType is not shown in the home recommend list")
        }
    }
}
