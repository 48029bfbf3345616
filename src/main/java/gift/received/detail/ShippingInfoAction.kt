/*
 * Adapts a shipping option to RequestCallbacks. The title is the request text and the enabled
 * state is fixed at construction. A click sends the code and subtitle to the listener as
 * PrineRiaState.Pair2.
 */
package gift.received.detail

import app.event3.EntityEventListener
import app.pointsend.state.PrineRiaState
import app.requestinput.RequestCallbacks

class ShippingInfoAction(
    private val title: String,
    val subtitle: String,
    val code: String,
    val eventHandler: EntityEventListener,
    private val enabled: Boolean
) : RequestCallbacks {

    override fun getRequestText(): String {
        return title
    }

    override fun onClick() {
        eventHandler.onEntityUpdated(PrineRiaState.Pair2(code, subtitle))
    }

    override fun isEnabled(): Boolean {
        return enabled
    }
}
