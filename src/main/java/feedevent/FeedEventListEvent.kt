package feedevent

import viewevent.ViewEvent

/** Events of the feed event list screen. */
sealed class FeedEventListEvent : ViewEvent {
    /** Shows the event [items] in place of the current ones. */
    class UpdateList(val items: List<Any>) : FeedEventListEvent()

    /** Loads the list again. */
    object Refresh : FeedEventListEvent()

    /** The action needs a logged-in user. */
    object Login : FeedEventListEvent()

    /** Opens [link]. */
    class OpenLink(val link: String?) : FeedEventListEvent()

    /** Opens the follow sheet for [followInfo]. */
    class ShowFollowSheet(val followInfo: Any) : FeedEventListEvent()
}
