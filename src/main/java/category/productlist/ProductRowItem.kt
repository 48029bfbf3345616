package category.productlist

import app.product.ui.ProductItemState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.category.product.item.list.CategoryProductListViewType

/**
 * A product card row of the category product list (ProductViewHolderFactory's PRODUCT rows): the view model builds
 * one per product of the answer and ProductHolder binds its [state].
 */
class ProductRowItem(val state: ProductItemState) : ViewTypedItem<CategoryProductListViewType> {

    override val viewType: Int
        get() = CategoryProductListViewType.PRODUCT.ordinal
}
