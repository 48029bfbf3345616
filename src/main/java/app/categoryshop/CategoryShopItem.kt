package app.categoryshop

import category.shop.action.ShopCategoryInfo
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopListViewType

/**
 * The empty row of a category product unit (CATEGORY_PRODUCT_EMPTY, ProductEmptyViewHolder): put in by the category
 * products' result (app.callbacks.ActionHandler kind 1) when the selected category has no products.
 */
class CategoryShopItem(private val info: ShopCategoryInfo) : category.shop2.CategoryShopItem {

    override val viewType: Int
        get() = getShopViewType().ordinal

    override fun getShopViewType(): CategoryShopListViewType = CategoryShopListViewType.CATEGORY_PRODUCT_EMPTY

    override fun getEventNotifier(): ShopCategoryInfo = info
}
