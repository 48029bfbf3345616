/*
 * Names the three row kinds of the order cancel selection list.
 */
package kr.zalnobex.me.idus.presentation.order.cancel.selection.item

enum class OrderCancelSelectionViewType {
    GUIDE,
    ARTIST_CHECK,
    BUNDLE_CHECK
}
