/*
 * Creates the view holder for each row kind of the category shop list by inflating that kind's
 * layout. The integer view type is read as an ordinal of CategoryShopListViewType, the same
 * encoding CategoryShopItemDecoration and the fragment's span lookup compare against. Reordering
 * the enum therefore shifts all three mappings together.
 */
package app.categoryshop.view

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.category.shop.view.CategoryShopListViewType

import app.ui.list2.SortedListAdapter
import app.util3.inflateView

import app.viewholder2.BannerViewHolder
import app.categoryshop.banner.CategoryShopBannerViewHolder
import app.categoryshop.newproduct.NewProductRecommendViewHolder
import shoplist.CategoryShopListHolder
import app.showroom.carousel.ShowroomCarouselViewHolder
import app.category.showroom.ShowroomViewHolder
import app.category.shop2.ShopInfoViewHolder
import app.categoryshop2.CategoryTabViewHolder
import app.categoryshop2.BadgeListViewHolder
import app.categoryshop.seemore.ProductSeeMoreViewHolder
import app.categoryshop.retry.ProductRetryViewHolder
import app.categoryshop.empty.ProductEmptyViewHolder

class CategoryShopAdapter : SortedListAdapter<CategoryShopListViewType, ViewTypedItem<CategoryShopListViewType>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType indexes the enum's declaration order, so viewType 0 gives the first constant. A
        // value outside the ordinals throws an index exception instead of falling back to a
        // default holder.
        return CategoryShopListViewType.values()[viewType].let {
            // Because this when is used as a value with no else branch, it must cover every
            // constant, so adding a row kind stops compilation until a holder is mapped here.
            when (it) {
                CategoryShopListViewType.BANNER -> CategoryShopBannerViewHolder(parent.inflateView(R.layout.layout_category_shop_banner))
                CategoryShopListViewType.NEWPRODUCT_RECOMMEND -> NewProductRecommendViewHolder(parent.inflateView(R.layout.layout_category_shop_new_product_recommend))
                CategoryShopListViewType.CATEGORY_SHORTCUT -> CategoryShopListHolder(parent.inflateView(R.layout.layout_category_shop_shortcut))
                CategoryShopListViewType.SHOWROOM_CAROUSEL -> ShowroomCarouselViewHolder(parent.inflateView(R.layout.layout_category_shop_showroom_carousel))
                CategoryShopListViewType.SHOWROOM_GRID -> ShowroomViewHolder(parent.inflateView(R.layout.layout_category_shop_showroom_grid))
                CategoryShopListViewType.CATEGORY_PRODUCT_TITLE -> ShopInfoViewHolder(parent.inflateView(R.layout.layout_category_shop_product_title_item))
                CategoryShopListViewType.CATEGORY_LIST -> CategoryTabViewHolder(parent.inflateView(R.layout.layout_category_shop_category_list_item))
                // These product cards are the only rows the fragment's span lookup gives a single
                // grid column; every other row spans two.
                CategoryShopListViewType.CATEGORY_PRODUCT -> BadgeListViewHolder(parent.inflateView(R.layout.layout_category_shop_category_product_item))
                CategoryShopListViewType.CATEGORY_PRODUCT_SEE_MORE -> ProductSeeMoreViewHolder(parent.inflateView(R.layout.layout_category_shop_product_see_more_item))
                CategoryShopListViewType.CATEGORY_PRODUCT_RETRY -> ProductRetryViewHolder(parent.inflateView(R.layout.layout_category_shop_product_retry_item))
                CategoryShopListViewType.CATEGORY_PRODUCT_EMPTY -> ProductEmptyViewHolder(parent.inflateView(R.layout.layout_category_shop_product_empty_item))
            }
        }
    }
}
