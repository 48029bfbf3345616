package ordersummary

import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrderHistory_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrder_IDusData

/**
 * What an order summary is made from: the [order] and the [orderHistory] entry that carries the
 * cause of its current state. Either may be missing, and the summary's fields are then null.
 */
class OrderSummaryInput(
    val order: InfoOrder_IDusData?,
    val orderHistory: InfoOrderHistory_IDusData?
)
