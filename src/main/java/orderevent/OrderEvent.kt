package orderevent

import app.result5.UiEvent
import logevent.LogEvent

/**
 * What the order screens report beyond row taps: banner impressions, which the order list's log
 * service logs once per resume, and the request to cancel a quala-vik order.
 */
sealed class OrderEvent : UiEvent(), LogEvent {
    /** The membership join banner came into view. */
    object DplusJoinBannerImpression : OrderEvent()

    /** The repurchase banner came into view. */
    object RepurchaseBannerImpression : OrderEvent()

    /** The quala-vik order's cancel button was tapped. */
    object CancelQualaVik : OrderEvent()
}
