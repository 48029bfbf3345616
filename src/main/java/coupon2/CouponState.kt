/*
 * Coupon states as BaseState values: idle, one coupon, a nullable message, or an item list.
 */
package coupon2

import app.coupon.model.CouponItem2
import app.result5.BaseState

sealed class CouponState : BaseState() {
    object Idle : CouponState()
    class Coupon2(val coupon: CouponItem2) : CouponState()
    class Message2(val message: String?) : CouponState()
    /**
     * The passed ArrayList is exposed only through a read-only List type.
     */
    class Items2(items: ArrayList<Any>) : CouponState() {
        val items: List<Any> = items
    }
}
