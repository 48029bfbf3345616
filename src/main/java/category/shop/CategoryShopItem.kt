package category.shop

import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopListViewType
import category.shop.action.ShopCategoryInfo
import app.category.shop2.CategoryShopListItem
import viewtype.mapCategoryShopViewType

class CategoryShopItem(
    val item: ShopCategoryInfo
) : CategoryShopListItem {

    init {
        // The result of toString is dropped, so this only reads the id.
        item.id.toString()
    }

    /**
     * The view type comes from mapCategoryShopViewType and does not depend on the item's data.
     */
    override fun getShopViewType(): CategoryShopListViewType {
        return mapCategoryShopViewType()
    }

    override fun getCategoryInfo(): ShopCategoryInfo {
        return item
    }

    override fun getViewType(): Int {
        return mapCategoryShopViewType().ordinal
    }
}
