/*
 * Names the actions a button on a sent-gift detail row can stand for.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.sent.item.button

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
