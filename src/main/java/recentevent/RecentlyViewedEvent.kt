package recentevent

import app.result5.UiEvent

/**
 * Events the recently viewed products screen model sends to its screen.
 */
sealed class RecentlyViewedEvent : UiEvent() {
    /** No user is signed in, so there is no viewing history to show. */
    object NoUserData : RecentlyViewedEvent()

    /** The list rows after a successful load; an empty list means nothing was viewed. */
    class Loaded(val items: List<Any>) : RecentlyViewedEvent()

    /** The history request failed. */
    object Failed : RecentlyViewedEvent()
}
