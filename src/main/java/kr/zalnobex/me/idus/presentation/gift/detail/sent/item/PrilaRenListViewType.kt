/*
 * Names the kinds of rows that the sent-gift detail list can contain.
 */
package kr.zalnobex.me.idus.presentation.gift.detail.sent.item

enum class PrilaRenListViewType {
    ORDER_LIST,
    GIFT_INFO,
    PRICE,
    TITLE,
    CANCEL_PRODUCT,
    POLICY,
    RECEIPT_BUTTON
}
