/*
 * Lists the row kinds that the order total screen's list items are typed with.
 */
package kr.zalnobex.me.idus.presentation.order.total.item

enum class OrderTotalViewType {
    TOTAL_AMOUNT,
    HEADER,
    PRODUCT,
    PRODUCT_DETAIL,
    PRODUCT_DETAIL_BOLD,
    RECEIPT_BUTTON,
}
