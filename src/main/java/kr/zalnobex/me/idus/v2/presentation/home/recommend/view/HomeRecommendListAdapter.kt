/*
 * Builds the rows of the home recommendation list, inflating a dedicated layout and view holder
 * for each row type. differ is an AsyncListDiffer that compares old and new item lists with
 * HomeRecommendDiffCallback on a background thread. It reports the changes to this adapter through
 * DiffListUpdateCallback. onCreateViewHolder turns the integer view type back into a
 * HomeRecommendListViewType by ordinal, so view types must be supplied as the ordinals of that
 * enum. Row classes and layouts do not always share their enum's name, so each pairing is set only
 * by the branches here.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.view

import adnewproduct.AdNewProductRecommendViewHolder
import adsessionrecommend.AdSessionRecommendViewHolder
import adundiscovered.AdUndiscoveredRecommendViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.viewholder2.BannerViewHolder
import baselist.BaseDiffListAdapter
import baselist.DiffListUpdateCallback
import home.miretec.MireTecViewHolder
import discountedproduct.DiscountedProductViewHolder
import favorite.FavoriteViewHolder
import home.highlight.adapter.HighlightViewHolder
import keywordrecommend.KeywordRecommendViewHolder
import kr.zalnobex.me.idus.R
import magazine.MagazineViewHolder
import newproduct.NewProductRecommendViewHolder
import offerbanner.OfferBannerViewHolder
import recommenditem.HomeRecommendItem
import app.home.relatedproduct.RelatedProductViewHolder
import sessionrecommend.SessionRecommendViewHolder
import shortcut.ShortCutViewHolder
import home.showroom.adapter.ShowroomViewHolder
import app.bradaro.BradaRoViewHolder
import tumblbug.TumblbugViewHolder
import undiscovered.UndiscoveredRecommendViewHolder
import userrecommend.UserRecommendViewHolder
import viewext.inflateLayout
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendListViewType

class HomeRecommendListAdapter : BaseDiffListAdapter<HomeRecommendListViewType, HomeRecommendItem>() {

    /**
     * Built lazily on first access, so the differ and its callback exist only once the list is
     * used.
     */
    val differ by lazy {
        AsyncListDiffer<HomeRecommendItem>(
            DiffListUpdateCallback(this),
            AsyncDifferConfig.Builder<HomeRecommendItem>(HomeRecommendDiffCallback()).build()
        )
    }

    /**
     * Looks up values() by index: a view type outside 0 to 19 throws
     * ArrayIndexOutOfBoundsException, and reordering the enum silently changes which holder each
     * number gets. The when expression covers every constant, so a new constant will not compile
     * until it has a branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (HomeRecommendListViewType.values()[viewType]) {
        HomeRecommendListViewType.BANNER -> BannerViewHolder(parent.inflateLayout(R.layout.layout_home_recommend_banner))
        HomeRecommendListViewType.SHORT_CUT -> ShortCutViewHolder(parent.inflateLayout(R.layout.layout_home_recommend_shortcut))
        HomeRecommendListViewType.RELATED_PRODUCT -> RelatedProductViewHolder(parent.inflateLayout(R.layout.layout_home_recommend_related_product))
        HomeRecommendListViewType.SHOWROOM -> ShowroomViewHolder(parent.inflateLayout(R.layout.layout_home_recommend_showroom))
        HomeRecommendListViewType.SESSION_BASED_RECOMMEND -> SessionRecommendViewHolder(parent.inflateLayout(R.layout.layout_home_recommend_session_recommend))
        HomeRecommendListViewType.AD_SESSION_BASED_RECOMMEND -> AdSessionRecommendViewHolder(parent.inflateLayout(R.layout.layout_home_recommend_ad_session_recommend))
        HomeRecommendListViewType.USER_RECOMMEND -> UserRecommendViewHolder(parent.inflateLayout(R.layout.layout_home_recommend_user_recommend))
        HomeRecommendListViewType.OFFER_BANNER -> OfferBannerViewHolder(parent.inflateLayout(R.layout.layout_home_recommend_offer_banner))
        HomeRecommendListViewType.FAVORITE -> FavoriteViewHolder(parent.inflateLayout(R.layout.layout_home_recommend_favorite_product))
        // TIME_SALE rows use the BradaRo holder with the time-sale layout.
        HomeRecommendListViewType.TIME_SALE -> BradaRoViewHolder(parent.inflateLayout(R.layout.layout_home_recommend_time_sale))
        HomeRecommendListViewType.MAGAZINE -> MagazineViewHolder(parent.inflateLayout(R.layout.layout_home_recommend_magazine))
        HomeRecommendListViewType.NEWPRODUCT_RECOMMEND -> NewProductRecommendViewHolder(parent.inflateLayout(R.layout.layout_home_recommend_new_product))
        HomeRecommendListViewType.AD_NEWPRODUCT_RECOMMEND -> AdNewProductRecommendViewHolder(parent.inflateLayout(R.layout.layout_home_recommend_ad_new_product))
        // CATEGORY_BEST rows are shown by the MireTec holder.
        HomeRecommendListViewType.CATEGORY_BEST -> MireTecViewHolder(parent.inflateLayout(R.layout.layout_home_recommend_category_best))
        // This layout and the keyword layout below have no "recommend" in their names, unlike most
        // others.
        HomeRecommendListViewType.TUMBLBUG -> TumblbugViewHolder(parent.inflateLayout(R.layout.layout_home_tumblbug))
        HomeRecommendListViewType.KEYWORD_RECOMMEND_V2 -> KeywordRecommendViewHolder(parent.inflateLayout(R.layout.layout_home_keyword_recommend))
        HomeRecommendListViewType.UNDISCOVERED_RECOMMEND -> UndiscoveredRecommendViewHolder(parent.inflateLayout(R.layout.layout_home_recommend_undiscovered))
        HomeRecommendListViewType.DISCOUNTED_PRODUCT_RECOMMEND -> DiscountedProductViewHolder(parent.inflateLayout(R.layout.layout_home_recommend_discounted_product))
        HomeRecommendListViewType.AD_UNDISCOVERED_RECOMMEND -> AdUndiscoveredRecommendViewHolder(parent.inflateLayout(R.layout.layout_home_recommend_ad_undiscovered))
        // HIGHLIGHT is the last constant, so its view type is 19.
        HomeRecommendListViewType.HIGHLIGHT -> HighlightViewHolder(parent.inflateLayout(R.layout.layout_home_recommend_highlight))
    }
}
