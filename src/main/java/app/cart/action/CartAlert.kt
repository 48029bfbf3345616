/*
 * Single alert type, a BaseEvent carrying an optional message text.
 */
package app.cart.action

import app.result5.BaseEvent

sealed class CartAlert : BaseEvent() {
    class AlertEvent(
        val message: String?
    ) : CartAlert()
}
