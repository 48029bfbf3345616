package couponevent

import logevent.LogEvent

/**
 * Log events of the coupon screen.
 */
sealed class CouponLogEvent : LogEvent {
    /** The coupon register button in the app bar was tapped. */
    object RegisterClick : CouponLogEvent()
}
