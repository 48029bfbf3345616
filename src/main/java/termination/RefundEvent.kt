package termination

import logevent.LogEvent

/**
 * The two buttons of the termination survey's refund popup, as log events.
 */
sealed class RefundEvent : LogEvent {
    /** Keeps the subscription. */
    object Keep : RefundEvent()

    /** Terminates the subscription with the refund shown. */
    object Terminate : RefundEvent()
}
