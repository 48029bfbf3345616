package notificationevents

import app.result5.UiEvent

/** Actions of the notification list screen. */
sealed class NotificationAction : UiEvent() {
    /** Shows the header [items]. */
    class ShowHeader(val items: List<Any>) : NotificationAction()

    /** Shows the notification [items] in place of the current ones. */
    class ShowList(val items: List<Any>) : NotificationAction()

    /** Scrolls the list back to its top. */
    object ScrollToTop : NotificationAction()

    /** Opens the scheme [url]. */
    class OpenScheme(val url: String?) : NotificationAction()

    /** The notification expired on [date]. */
    class ShowExpired(val date: String) : NotificationAction()
}
