/*
 * A category detail item that holds only an id, which also serves as detailId. Its view type is
 * the ordinal categoryDetailViewTypeOf returns for it.
 */
package product.item

import kr.zalnobex.me.idus.presentation.category.home.detail.view.categoryDetailViewTypeOf
import presentation.category.detail.CategoryDetailViewModel as ItemModel

class ProductItemModel(
    val id: Long
) : ItemModel {
    override val detailId: Long get() = id
    override val viewType: Int get() = categoryDetailViewTypeOf(this).ordinal
}
