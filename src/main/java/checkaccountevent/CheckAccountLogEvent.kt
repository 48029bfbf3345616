package checkaccountevent

import logevent.LogEvent

/** Clicks on the account-check screen that its log service records. */
sealed class CheckAccountLogEvent : LogEvent {
    object FindAccountEvent : CheckAccountLogEvent()
    object FindEmailEvent : CheckAccountLogEvent()
}
