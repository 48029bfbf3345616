package app.feed.list

import app.paging.StringProvider
import eventbus.UiEvent

sealed class FeedAction : UiEvent() {
    /**
     * A null destination is allowed, so handlers must check for it before navigating.
     */
    class FeedNavigate(val destination: StringProvider?) : FeedAction()
}
