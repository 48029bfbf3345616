/*
 * Coupon screen tabs, each carrying the pager index it selects.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.main.model

enum class CouponTabType(val tabIndex: Int) {
    MY(0), SENT(1);
}
