/*
 * Names six cancel-result list row types; ordinals run from TITLE 0 through REFUND_ACCOUNT 5.
 */
package kr.zalnobex.me.idus.v2.presentation.order.cancel.result.view

enum class OrderCancelResultListViewType {
    TITLE, STATUS, PRODUCT, AMOUNT, POLICY, REFUND_ACCOUNT,
}
