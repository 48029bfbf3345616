package feedaction

import viewevent.ViewEvent

/** Actions of a feed list. */
sealed class FeedAction : ViewEvent {
    /** A short haptic pulse. */
    object Vibrate : FeedAction()

    /** Scrolls the list back to its top. */
    object ScrollTop : FeedAction()
}
