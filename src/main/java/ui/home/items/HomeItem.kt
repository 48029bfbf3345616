/*
 * Lists the kinds of rows a home list can hold as a sealed UiEvent hierarchy, so a when over
 * HomeItem can cover every subtype. Most subtypes wrap one model for their row, while DividerItem
 * and HeaderItem are objects with no data at all.
 */
package ui.home.items

import app.search.home.RecentProductItem
import base.UiEvent
import kr.zalnobex.me.idus.api.model.search.main.TrendKeywordConfigureType
import app.banner2.BannerItemViewModel
import app.review.list2.BoardItem
import search.CollectionItemViewModel
import artistrecommend.ImageModel
import listitems.OptionItem2
import recommend.category.ProductItemViewModel
import app.ui.search.SearchQuery
import trend.ranking.AgeRange
import trend.ranking.TrendKeyword

sealed class HomeItem : UiEvent() {

    /**
     * EmptyItem has no fields but is a class rather than an object, so each construction makes a
     * separate instance.
     */
    class EmptyItem : HomeItem()

    object DividerItem : HomeItem()

    class ProductItem2(val itemViewModel: ProductItemViewModel) : HomeItem()

    class ImageItem(val itemViewModel: SearchQuery) : HomeItem()

    class BannerItem(val itemViewModel: BannerItemViewModel, val position: Int) : HomeItem()

    class ChipItem(val itemViewModel: OptionItem2) : HomeItem()

    class ThumbnailItem(val itemViewModel: SearchQuery) : HomeItem()

    class StoreItem(val itemViewModel: RecentProductItem) : HomeItem()

    object HeaderItem : HomeItem()

    class WideItem(val itemViewModel: ImageModel) : HomeItem()

    class CollectionItem(val itemViewModel: CollectionItemViewModel) : HomeItem()

    class BrandItem(val itemViewModel: BoardItem) : HomeItem()

    class AgeRangeItem(val ageRangeItemViewModel: AgeRange) : HomeItem()

    class TrendKeywordItem(val trendKeywordConfigureType: TrendKeywordConfigureType) :
        HomeItem()

    class TrendRankItem(val trendRankItemViewModel: TrendKeyword) : HomeItem()
}
