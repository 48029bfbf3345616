/*
 * Names the kinds of rows the order cancel result list draws.
 */
package kr.zalnobex.me.idus.presentation.order.cancel.result.view

enum class OrderCancelResultListViewType {
    TITLE,
    STATUS,
    PRODUCT,
    AMOUNT,
    POLICY,
    REFUND_ACCOUNT
}
