/*
 * Names four list view types; their ordinals follow declaration order.
 */
package kr.zalnobex.me.idus.presentation.gift.point.receive.view

enum class CyneRenListViewType {
    PAYBACK_TOTAL,
    RECEIVE_POINT,
    PAYBACK_INFO,
    PAYBACK_POINT
}
