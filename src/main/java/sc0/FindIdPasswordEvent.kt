package sc0

import logevent.LogEvent

/** Clicks on the find ID/password screen that its log service records. */
sealed class FindIdPasswordEvent : LogEvent {
    object PhoneNumber : FindIdPasswordEvent()
    object Email : FindIdPasswordEvent()
    object FindAccountSupport : FindIdPasswordEvent()
}
