package banners

import banner.CategoryBannerItem
import category.shop.action.ShopCategoryInfo
import category.shop2.CategoryShopItem
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopListViewType
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler as AutoScrollHandler

/**
 * The row of a category shop banner unit once its banners loaded (animation/ResponseCallback arity 3 hands it to
 * app.categoryshop.CategoryShopViewModel.bindModel, which puts it at the unit's position): the unit's info, its banners
 * and the shop's auto-scroll handler the banner pager scrolls with. It shows as the list's BANNER row.
 */
class BannerState(
    private val category: ShopCategoryInfo,
    val bannerList: List<CategoryBannerItem>,
    val autoScrollHandler: AutoScrollHandler,
) : CategoryShopItem {

    override val viewType: Int
        get() = getShopViewType().ordinal

    override fun getShopViewType(): CategoryShopListViewType = CategoryShopListViewType.BANNER

    override fun getEventNotifier(): ShopCategoryInfo = category
}
