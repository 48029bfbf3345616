/*
 * Holds the order text, amount text and event listener for an order-total amount row, and reports
 * the row's view type as the ordinal of the entry IntFieldAppender returns for this instance.
 */
package app.order3

import app.bridge.IntFieldAppender
import app.order.total.OrderTotalItemType
import app.event3.EntityEventListener

class OrderTotalAmountItemViewModel(
    val orderInfo: String,
    val amount: String,
    val eventNotifier: EntityEventListener
) : OrderTotalItemType {
    init {
        IntFieldAppender.viewTypeOf(this).name
    }

    /**
     * Recomputed on every read, so the value tracks whatever viewTypeOf returns for this instance
     * at that moment.
     */
    override val viewType: Int get() = IntFieldAppender.viewTypeOf(this).ordinal

    /**
     * All three properties must match, including eventNotifier, so rows with equal text but
     * different listeners are unequal; hashCode mixes the same fields in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderTotalAmountItemViewModel) return false

        if (orderInfo != other.orderInfo) return false
        if (amount != other.amount) return false
        if (eventNotifier != other.eventNotifier) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderInfo.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + eventNotifier.hashCode()
        return result
    }

    override fun toString(): String =
        "OrderTotalAmountItemViewModel(orderInfo=$orderInfo, amount=$amount, eventNotifier=$eventNotifier)"
}
