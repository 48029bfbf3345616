/*
 * Lists the five kinds of row an order list can show.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.common.component.orderlist

internal enum class OrderViewType {
    ARTIST,
    PRODUCT,
    OPTION,
    ORDER_STATE,
    TOTAL_PRICE_INFO
}
