package giftcard

import app.event3.EntityEventListener
import app.provider2.EventNotifier

class EvlaVikArgs(
    val orderId: String?,
    val sessionId: String?,
    val referrer: String?,
    val resultCode: Int,
    eventNotifier: EventNotifier
) {
    /**
     * Stored under the narrower listener type, so callers can only dispatch events through it.
     */
    val eventNotifier: EntityEventListener = eventNotifier
}
