/*
 * Actions an order button can trigger, passed back to the click handler.
 */
package kr.zalnobex.me.idus.presentation.order.component

enum class OrderButtonType {
    ORDER_DETAIL,
    DELIVERY_INFO,
    WRITE_REVIEW,
    MESSAGE,
    CANCEL_DEPOSIT,
    CANCEL_ORDER,
    REQUEST_EXCHANGE,
    REQUEST_REFUND,
    DECLINE_REFUND,
    MY_REVIEW
}
