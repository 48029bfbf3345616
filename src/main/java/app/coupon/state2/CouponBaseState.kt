/*
 * Sealed UI event type with one coupon base item case.
 */
package app.coupon.state2

import app.result5.UiEvent

sealed class CouponBaseState : UiEvent() {
    object CouponBaseItem : CouponBaseState()
}
