/*
 * Enumerates the six kinds of rows that this list can show.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.item

enum class PrilaRenListViewType {
    ORDER_LIST,
    GIFT_INFO,
    PRICE,
    TITLE,
    CANCEL_PRODUCT,
    POLICY
}
