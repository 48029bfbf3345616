package wz

import logevent.LogEvent

/** Log events of the coupon send screen. */
sealed class SendSelvaRiaEvent : LogEvent {
    /** The floating send button was tapped. */
    object Click : SendSelvaRiaEvent()
}
