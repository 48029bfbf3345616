package mainevent

import viewevent.ViewEvent

/** Clicks on the main screen's toolbar and links. */
sealed class MainEvent : ViewEvent {
    /** The message button was clicked. */
    object MessageClick : MainEvent()

    /** The notification button was clicked. */
    object NotificationClick : MainEvent()

    /** The cart button was clicked. */
    object CartClick : MainEvent()

    /** A link was clicked; [uri] is its scheme. */
    class LinkClick(val uri: String?) : MainEvent()
}
