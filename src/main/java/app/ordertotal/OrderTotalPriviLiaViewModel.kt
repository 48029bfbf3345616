/*
 * Row data for one product line in an order total list, with its view type taken as the ordinal of
 * IntFieldAppender.viewTypeOf and recomputed on every read.
 */
package app.ordertotal

import app.bridge.IntFieldAppender
import app.order.total.OrderTotalItemType

data class OrderTotalPriviLiaViewModel(
    val productName: String,
    val amount: String,
    val isFirstItem: Boolean = false,
    val isLastItem: Boolean = false
) : OrderTotalItemType {
    init {
        IntFieldAppender.viewTypeOf(this).name
    }

    override val viewType: Int get() = IntFieldAppender.viewTypeOf(this).ordinal
}
