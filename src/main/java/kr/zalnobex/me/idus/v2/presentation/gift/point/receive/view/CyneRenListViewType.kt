/*
 * Four list view types, from payback total to payback point.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.point.receive.view

enum class CyneRenListViewType {
    PAYBACK_TOTAL,
    RECEIVE_POINT,
    PAYBACK_INFO,
    PAYBACK_POINT
}
