/*
 * Single row kind that the coupon master list's items are cast to.
 */
package kr.zalnobex.me.idus.presentation.cart.coupon.view

enum class CouponMasterListViewType {
    COUPON_MASTER,
}
