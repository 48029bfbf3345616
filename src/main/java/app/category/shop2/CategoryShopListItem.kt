package app.category.shop2

import category.shop.action.ShopCategoryInfo
import extensions.mapCategoryShopViewType
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopListViewType
import shoplist.CategoryShopItem

class CategoryShopListItem(override val item: ShopCategoryInfo) : CategoryShopItem {

    init {
        // This reads the name when the item is built, so the item can't be made with a shop info
        // whose name throws.
        item.name.toString()
    }

    override val viewType: Int
        get() = viewType2.ordinal
    /**
     * The view type is recomputed on every access; viewType depends on its ordinal.
     */
    override val viewType2: CategoryShopListViewType
        get() = mapCategoryShopViewType()
}
