/*
 * Lists the four row kinds the limited-coupon list can show.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.limited.view

enum class DaltaRaListViewType {
    INFO,
    COUPON,
    NOTIFICATION,
    IDUS_COUPON;
}
