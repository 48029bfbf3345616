/*
 * One bold detail row of an order total: a name and an amount as display text, plus flags for the
 * first and last row.
 */
package app.ordertotal2

import app.order.total.OrderTotalItemType
import kr.zalnobex.me.idus.presentation.order.total.item.OrderTotalViewType

data class OrderTotalDetailBoldItemViewModel(
    val name: String,
    val amount: String,
    val isFirstItem: Boolean,
    val isLastItem: Boolean
) : OrderTotalItemType {

    init {
        // resolves the item type once on creation
        OrderTotalViewType.PRODUCT_DETAIL_BOLD.name
    }

    /**
     * Read from the enum ordinal on each access, so reordering OrderTotalViewType changes this
     * value.
     */
    override val viewType: Int
        get() = OrderTotalViewType.PRODUCT_DETAIL_BOLD.ordinal
}
