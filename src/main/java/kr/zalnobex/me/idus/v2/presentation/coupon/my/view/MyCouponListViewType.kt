/*
 * Lists the two row kinds, coupon and notice, for the coupon list.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.my.view

enum class MyCouponListViewType {
	COUPON,
	NOTICE,
}
