/*
 * Wraps a category header view model as a list item whose view type is the HEADER constant's
 * ordinal.
 */
package category.productlist

import app.category.header.CategoryHeaderViewModel
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.category.product.item.list.CategoryProductListViewType

class CategoryHeaderItem(val category: CategoryHeaderViewModel) : ViewTypedItem<CategoryProductListViewType> {

    override val viewType: Int
        get() = CategoryProductListViewType.HEADER.ordinal
}
