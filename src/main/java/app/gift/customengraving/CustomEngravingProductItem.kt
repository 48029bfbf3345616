/*
 * Holds the data for one product row in the custom engraving list, and the whole item is handed to
 * the row's binding as its model. Its view type is the PRODUCT ordinal, which the adapter maps to
 * the product holder.
 */
package app.gift.customengraving

import app.event3.EntityEventListener
import app.filter.TemplateState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.shop.item.customengraving.item.product.CustomEngravingListViewType
import engraving.EngravingStyle

class CustomEngravingProductItem(
    val template: TemplateState,
    val orderId: Long,
    val productId: Long?,
    val style: EngravingStyle,
    val quantity: Int,
    val position: Int,
    val maxLength: Int,
    val dispatcher: EntityEventListener
): ViewTypedItem<CustomEngravingListViewType> {
    override val viewType: Int
        get() = CustomEngravingListViewType.PRODUCT.ordinal
}
