package coupon

import app.result5.UiEvent
import logevent.LogEvent

/** Taps on a screen's coupon section. */
sealed class CouponEvents : UiEvent(), LogEvent {
    /** The coupon download button. */
    object Download : CouponEvents()

    /** The confirm button of the coupon popup. */
    object Confirm : CouponEvents()
}
