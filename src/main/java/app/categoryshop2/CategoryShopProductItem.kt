/*
 * Holds the data for one product row in the category shop list: its category info, badge state,
 * name, image URL, sort order, max count and event listener. Its view type is fixed to
 * CATEGORY_PRODUCT.
 */
package app.categoryshop2

import app.event3.EntityEventListener
import app.product.ui.ProductItemState
import category.shop.action.ShopCategoryInfo
import categoryshop.CategoryShopItem
import kr.zalnobex.me.idus.presentation.category.shop.view.CategoryShopListViewType

class CategoryShopProductItem(
    val context: ShopCategoryInfo,
    val badge: ProductItemState,
    val name: String,
    val imageUrl: String,
    val sortOrder: Int,
    val maxCount: Int,
    val dispatcher: EntityEventListener
) : CategoryShopItem {

    override val viewType: Int
        get() = getShopViewType().ordinal

    /**
     * A product row of the category product grid (BadgeListViewHolder); viewType is its ordinal.
     */
    override fun getShopViewType(): CategoryShopListViewType = CategoryShopListViewType.CATEGORY_PRODUCT

    /**
     * The ShopCategoryInfo passed in as context also serves as the event notifier.
     */
    override fun getEventNotifier(): ShopCategoryInfo = context

    init {
        context.type.toString()
    }
}
