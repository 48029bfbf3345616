package viewevent

/**
 * One-shot events a view model hands to its screen. Screens that keep their own event classes
 * receive those under this type as well, so it is an open interface.
 */
interface ViewEvent {
    /** The shown rows changed; [items] is the whole new list. */
    class ItemsUpdated(val items: List<Any>) : ViewEvent

    /** The list scrolls to [position]. */
    class ScrollTo(val position: Int) : ViewEvent

    /** The comment input is emptied. */
    object ClearInput : ViewEvent

    object CommentSubmitted : ViewEvent

    object EmpathyRequested : ViewEvent

    /** A reply to a comment was started, so the input takes focus. */
    object ReplyStarted : ViewEvent

    object ShowLogin : ViewEvent

    object OrderCancelSuccess : ViewEvent

    object OrderCancelFailure : ViewEvent

    /** The order information rows to show. */
    class ShowOrderInfo(val items: List<Any>) : ViewEvent

    /** A short message to show (a toast or snack bar). */
    class ShowMessage(val message: String) : ViewEvent

    class LoadFailed : ViewEvent
}
