package app.showroom.carousel

import app.home.action.ListImpressionData
import category.shop.action.ShopCategoryInfo
import categoryshop.CategoryShopItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopListViewType
import viewtype.CategoryShopViewTypes

/**
 * Data for one showroom carousel section in the shop category list.
 */
class ShowroomCarouselItem(
    val content: ShopCategoryInfo,
    val title: String,
    val subtitle: String,
    val items: ArrayList<Any>,
    val header: ListImpressionData,
    val hasMore: Boolean,
    val listener: EntityEventListener
) : CategoryShopItem {
    init {
        // Reads the id at construction; the string result is discarded.
        content.id.toString()
    }

    override fun viewType(): CategoryShopListViewType =
        CategoryShopViewTypes.viewTypeOf(this)

    override fun shopCategoryInfo(): ShopCategoryInfo {
        return content
    }

    /**
     * Uses the ordinal of the same view type that viewType returns, so both always agree.
     */
    override fun itemViewType(): Int {
        return CategoryShopViewTypes.viewTypeOf(this).ordinal
    }
}
