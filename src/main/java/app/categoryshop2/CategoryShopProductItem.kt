package app.categoryshop2

import app.bridge.MultiCallbackHandler
import app.event3.EntityEventListener
import app.product.ui.ProductItemState
import category.shop.action.ShopCategoryInfo
import categoryshop.CategoryShopItem
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopListViewType

class CategoryShopProductItem(
    override val context: ShopCategoryInfo,
    val badge: ProductItemState,
    val name: String,
    val imageUrl: String,
    val sortOrder: Int,
    val maxCount: Int,
    val dispatcher: EntityEventListener
) : CategoryShopItem {

    override val itemViewType: Int
        get() = getViewType().ordinal

    /**
     * The view type comes from the shared mapper, and itemViewType is its ordinal.
     */
    override fun getViewType(): CategoryShopListViewType =
        MultiCallbackHandler.mapCategoryShopViewType(this)

    /**
     * Reading context.id here makes construction fail early if the id cannot be read.
     */
    init {
        context.id.toString()
    }
}
