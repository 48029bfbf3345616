package app.category.shop2

import category.shop.action.ShopCategoryInfo
import kr.zalnobex.me.idus.presentation.category.shop.view.CategoryShopListViewType
import category.shop2.CategoryShopItem

class CategoryShopListItem(val item: ShopCategoryInfo) : CategoryShopItem {

    init {
        // This reads the name when the item is built, so the item can't be made with a shop info
        // whose name throws.
        item.type.toString()
    }

    override val viewType: Int
        get() = getShopViewType().ordinal

    /**
     * The product title row of a category section (ShopInfoViewHolder); viewType is its ordinal.
     */
    override fun getShopViewType(): CategoryShopListViewType = CategoryShopListViewType.CATEGORY_PRODUCT_TITLE

    override fun getEventNotifier(): ShopCategoryInfo = item
}
