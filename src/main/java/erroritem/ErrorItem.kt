package erroritem

import category.shop.action.ShopCategoryInfo
import category.shop2.CategoryShopItem
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopListViewType

/**
 * The row of a category shop unit whose load failed (app.categoryshop.CategoryShopViewModel.bindModel(template)
 * puts it at the unit's position). It keeps the unit's info and shows as the list's retry row.
 */
class ErrorItem(private val info: ShopCategoryInfo) : CategoryShopItem {

    override val viewType: Int
        get() = getShopViewType().ordinal

    override fun getShopViewType(): CategoryShopListViewType = CategoryShopListViewType.CATEGORY_PRODUCT_RETRY

    override fun getEventNotifier(): ShopCategoryInfo = info
}
