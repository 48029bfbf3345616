package app.cart.action

import app.base.BaseEvent

/**
 * Alerts are a separate BaseEvent hierarchy from CartEvent.
 */
sealed class CartAlert : BaseEvent() {
    class AlertEvent(
        val message: String?
    ) : CartAlert()
}
