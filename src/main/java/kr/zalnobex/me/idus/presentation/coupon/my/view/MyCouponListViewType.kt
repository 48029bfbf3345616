/*
 * Names the two kinds of rows a list of the user's own coupons can show.
 */
package kr.zalnobex.me.idus.presentation.coupon.my.view

enum class MyCouponListViewType {
    COUPON,
    NOTICE,
}
