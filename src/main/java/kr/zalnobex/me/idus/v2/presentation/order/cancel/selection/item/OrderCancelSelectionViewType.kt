/*
 * Lists the three row kinds of the cancel selection list; the adapter looks these up by ordinal.
 */
package kr.zalnobex.me.idus.v2.presentation.order.cancel.selection.item

enum class OrderCancelSelectionViewType {
    /**
     * Keep this order, because the adapter treats a view-type int as an index into values().
     */
    GUIDE,
    ARTIST_CHECK,
    PRODUCT_CHECK
}
