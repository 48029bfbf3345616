/*
 * Names the two kinds of rows a list of sent coupons can show.
 */
package kr.zalnobex.me.idus.presentation.coupon.sent.view

enum class SentCouponListViewType {
    COUPON,
    NOTICE,
}
