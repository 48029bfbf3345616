package app.showroom.carousel

import app.home.action.ListImpressionData
import category.shop.action.ShopCategoryInfo
import categoryshop.CategoryShopItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.category.shop.view.CategoryShopListViewType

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
        content.type.toString()
    }

    /**
     * The showroom carousel section (ShowroomCarouselViewHolder).
     */
    override fun getShopViewType(): CategoryShopListViewType = CategoryShopListViewType.SHOWROOM_CAROUSEL

    override fun getEventNotifier(): ShopCategoryInfo {
        return content
    }

    /**
     * Uses the ordinal of the same view type that getShopViewType returns, so both always agree.
     */
    override val viewType: Int
        get() = getShopViewType().ordinal
}
