package ordersummary

import kr.jalveren.iduscommon.data.info.InfoOrderHistory_IDusData
import kr.jalveren.iduscommon.data.info.InfoOrder_IDusData

/**
 * What an order summary is made from: the [order] and the [orderHistory] entry that carries the
 * cause of its current state. Either may be missing, and the summary's fields are then null.
 */
class OrderSummaryInput(
    val order: InfoOrder_IDusData?,
    val orderHistory: InfoOrderHistory_IDusData?
)
