package category.shop

import kr.zalnobex.me.idus.presentation.category.shop.view.CategoryShopListViewType
import category.shop.action.ShopCategoryInfo
import category.shop2.CategoryShopItem as CategoryShopRow

class CategoryShopItem(
    val item: ShopCategoryInfo
) : CategoryShopRow {

    init {
        // The result of toString is dropped, so this only reads the id.
        item.type.toString()
    }

    /**
     * The product title row of a category section (ShopInfoViewHolder); it does not depend on the
     * item's data.
     */
    override fun getShopViewType(): CategoryShopListViewType {
        return CategoryShopListViewType.CATEGORY_PRODUCT_TITLE
    }

    override fun getEventNotifier(): ShopCategoryInfo {
        return item
    }

    override val viewType: Int
        get() = getShopViewType().ordinal
}
