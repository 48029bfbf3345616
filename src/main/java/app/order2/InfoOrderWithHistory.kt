/*
 * Pairs an order's info with its order history; either may be null.
 */
package app.order2

import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrderHistory_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrder_IDusData

data class InfoOrderWithHistory(
    val infoOrder: InfoOrder_IDusData?, // 주문정보
    val infoOrderHistory: InfoOrderHistory_IDusData? // 주문 내역
)
