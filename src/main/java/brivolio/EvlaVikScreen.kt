/*
 * Logs analytics for the gift card checkout page against the given lifecycle owner. Each instance
 * draws one checkout id. That id is attached to its view and resume events and to the payment info
 * it builds. A submit action logs a click without that id, and every other UI event is ignored.
 */
package brivolio

import androidx.lifecycle.LifecycleOwner
import analytics.generateMd5Id
import analytics.logEvent
import app.logging2.BaseLogObserver
import app.search.state2.ActionState
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import uievent.UiEvent
import app.analytics.model.GiftCardPaymentInfo

class EvlaVikScreen(
    owner: LifecycleOwner
) : BaseLogObserver(owner) {

    interface Factory {
        fun create(owner: LifecycleOwner): EvlaVikScreen
    }

    override fun isViewTracked(): Boolean = true
    override fun isResumeTracked(): Boolean = true

    /**
     * Created once per instance, so every event and payment record from one screen shares the same
     * id.
     */
    private val checkoutId = generateMd5Id()

    public override fun onEvent(event: UiEvent) {
        when (event) {
            is ActionState.Submit -> {
                // The named arguments resolve to the imported analytics logEvent, not to the
                // one-argument member, so this call does not recurse.
                logEvent(
                    pageName = PageName.gift_card_checkout,
                    eventName = EventName.CLICK,
                    objectName = "gift_card_favorite_list"
                )
            }
        }
    }

    override fun onCreateWork() {
        logEvent(eventName = EventName.VIEW)
    }

    override fun onResumeWork() {
        logEvent(eventName = EventName.RESUME)
    }

    /** The payment log info of an order placed from this screen, under its checkout id. */
    fun paymentInfo(orderNumber: String, giftCardPrice: Long): GiftCardPaymentInfo =
        GiftCardPaymentInfo(checkoutId, orderNumber, giftCardPrice)

    fun logEvent(eventName: EventName) {
        logEvent(
            pageName = PageName.gift_card_checkout,
            eventName = eventName,
            stringProps = mapOf(PropertyKey.checkout_id to checkoutId)
        )
    }
}
