/*
 * Two UiEvent actions: use the carried coupon, or dismiss.
 */
package coupon2

import app.coupon.model.CouponItem2
import app.result5.UiEvent

sealed class CouponAction : UiEvent() {
    class UseCoupon(val coupon: CouponItem2) : CouponAction()
    object Dismiss : CouponAction()
}
