package couponaction

import app.result5.UiEvent
import coupon3.CouponItem2

/**
 * Events of the coupon code rows (coupon3.CouponItem2): the generated ArrowLabelBinding posts
 * CouponUpdateEvent with the tapped row on the row's listener.
 */
sealed class CouponCommandEvents : UiEvent() {
    class CouponUpdateEvent(val item: CouponItem2) : CouponCommandEvents()
}
