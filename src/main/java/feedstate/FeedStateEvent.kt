package feedstate

import app.result5.UiEvent

/** Clicks on the feed home that open another screen. */
sealed class FeedStateEvent : UiEvent() {
    /** The artist [label] of a feed card was clicked; opens the artist's products. */
    class ErrorEvent(val label: String) : FeedStateEvent()
}
