/*
 * Enumerates nine button kinds, with a blank line splitting the first six from the last three.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.item.button

enum class ButtonType {
    TAKE_SELF,
    CANCEL_REQUEST,
    CANCEL_INFO,
    EXCHANGE_REQUEST,
    REFUND_REQUEST,
    REFUND_INFO,

    TAKE,
    ALL_CANCEL,
    SHIP_INFO
}
