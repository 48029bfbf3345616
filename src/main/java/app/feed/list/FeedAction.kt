package app.feed.list

import provider.StringProvider
import app.result5.UiEvent

sealed class FeedAction : UiEvent() {
    /**
     * A null destination is allowed, so handlers must check for it before navigating.
     */
    class FeedNavigate(val destination: StringProvider?) : FeedAction()
}
