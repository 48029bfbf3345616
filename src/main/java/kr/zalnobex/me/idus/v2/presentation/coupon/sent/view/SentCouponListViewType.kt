/*
 * Separates the two row kinds of the sent-coupon list: coupon rows and notice rows.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.sent.view

enum class SentCouponListViewType {
    COUPON, NOTICE
}
