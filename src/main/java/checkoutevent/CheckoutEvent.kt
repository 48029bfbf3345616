package checkoutevent

import logevent.LogEvent

/** Log events of the gift card checkout screen. */
sealed class CheckoutEvent : LogEvent {
    /** The favourite-list button was tapped. */
    object FavoriteListClick : CheckoutEvent()
}
