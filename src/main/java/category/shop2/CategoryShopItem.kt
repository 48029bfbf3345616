/*
 * Declares a list item typed by CategoryShopListViewType that also exposes its shop view type and
 * a ShopCategoryInfo notifier.
 */
package category.shop2

import app.ui.list2.ViewTypedItem
import category.shop.action.ShopCategoryInfo
import kr.zalnobex.me.idus.presentation.category.shop.view.CategoryShopListViewType

interface CategoryShopItem : ViewTypedItem<CategoryShopListViewType> {

    fun getShopViewType(): CategoryShopListViewType

    fun getEventNotifier(): ShopCategoryInfo
}
