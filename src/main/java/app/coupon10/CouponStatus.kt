/*
 * Coupon events; CouponCount carries a number of coupons as an Int.
 */
package app.coupon10

import app.result5.BaseEvent

sealed class CouponStatus : BaseEvent() {
    class CouponCount(val count: Int) : CouponStatus()
}
