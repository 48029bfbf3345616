/*
 * Holds one order's optional display strings as a cancel-result item whose view type is the
 * ordinal of the type that ViewMappers maps it to.
 */
package items

import app.bridge.ViewMappers
import app.order.cancelresult.OrderCancelResultItem

class OrderModel(
    val orderCreationDate: String?,
    val expectedDelivery: String?,
    val receiver: String?,
    val sender: String?,
    val totalPrice: String?
) : OrderCancelResultItem {

    override val viewType: Int
        get() = ViewMappers.toOrderCancelResultViewType(this).ordinal
}
