package event

import logevent.LogEvent

/** Log events of the user info (my page update) screen. */
sealed class UserInfoLogEvent : LogEvent {
    /** The shipping address list entry was tapped. */
    object ClickShippingAddressList : UserInfoLogEvent()
}
