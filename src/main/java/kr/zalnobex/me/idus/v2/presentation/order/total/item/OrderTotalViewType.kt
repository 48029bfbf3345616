/*
 * Five plain constants naming view kinds; their ordinals follow declaration order.
 */
package kr.zalnobex.me.idus.v2.presentation.order.total.item

enum class OrderTotalViewType {
    TOTAL_AMOUNT,
    HEADER,
    PRODUCT,
    PRODUCT_DETAIL,
    POINT
}
