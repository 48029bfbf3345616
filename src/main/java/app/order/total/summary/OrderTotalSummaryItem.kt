package app.order.total.summary

import app.order.total.OrderTotalItemType
import kr.zalnobex.me.idus.presentation.order.total.item.OrderTotalViewType

/**
 * A two-text summary row of the order total list: an artist group's name with its total, or the
 * support amount (built by ApiResultHandler kind 14). It is the group header of the rows below it,
 * so it takes the list's HEADER view type.
 */
data class OrderTotalSummaryItem(
    val title: String,
    val amount: String,
) : OrderTotalItemType {

    override val viewType: Int
        get() = OrderTotalViewType.HEADER.ordinal
}
