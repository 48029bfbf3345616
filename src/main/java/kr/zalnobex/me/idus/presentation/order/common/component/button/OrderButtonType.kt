/*
 * Enumerates fourteen plain constants for order button kinds, including NONE; they carry no fields
 * or methods.
 */
package kr.zalnobex.me.idus.presentation.order.common.component.button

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
    MY_REVIEW,
    GIFT_DETAIL,
    QUALAVIK_DETAIL,
    QUALAVIK_CANCEL,
    NONE
}
