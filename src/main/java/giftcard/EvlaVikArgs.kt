/*
 * Carries an order's ids, its referrer, a result code and the listener to notify.
 */
package giftcard

import app.event3.EntityEventListener

class EvlaVikArgs(
    val orderId: String?,
    val sessionId: String?,
    val referrer: String?,
    val resultCode: Int,
    eventNotifier: EntityEventListener
) {
    val eventNotifier: EntityEventListener = eventNotifier
}
