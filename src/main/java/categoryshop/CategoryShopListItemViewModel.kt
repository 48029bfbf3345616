/*
 * Wraps one shop category entry as a list item, and both view-type getters come from the same
 * mapping.
 */
package categoryshop

import categoryshop.item.CategoryShopItem
import category.shop.action.ShopCategoryInfo
import kr.zalnobex.me.idus.presentation.category.shop.view.CategoryShopListViewType

class CategoryShopListItemViewModel(
    private val item: ShopCategoryInfo
) : CategoryShopItem {

    override fun getViewType(): CategoryShopListViewType = this.mapCategoryShopViewType()

    /**
     * The index is the enum's ordinal, so reordering CategoryShopListViewType changes it.
     */
    override fun getViewTypeIndex(): Int = this.mapCategoryShopViewType().ordinal

    override fun getItem() = item
}
