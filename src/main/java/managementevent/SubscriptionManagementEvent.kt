package managementevent

import app.result5.UiEvent
import logevent.LogEvent

/**
 * Clicks on the subscription management page that its log service logs.
 */
sealed class SubscriptionManagementEvent : UiEvent(), LogEvent {
    object ChangePlanClick : SubscriptionManagementEvent()

    /** [isActive] is the auto renewal state the click asks for. */
    class AutoRenewalClick(val isActive: Boolean) : SubscriptionManagementEvent()

    object TerminateClick : SubscriptionManagementEvent()
}
