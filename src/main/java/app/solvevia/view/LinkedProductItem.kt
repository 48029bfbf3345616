/*
 * List row holding one product state; its integer view type is always the ordinal of
 * LinkedProductViewType.ITEM.
 */
package app.solvevia.view

import app.product.ui.ProductItemState
import app.event3.EntityEventListener
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.solvevia.detail.product.view.LinkedProductViewType

class LinkedProductItem(
    val product: ProductItemState,
    listener: EntityEventListener
) : ViewTypedItem<LinkedProductViewType> {

    override val viewType: Int get() = LinkedProductViewType.ITEM.ordinal
}
