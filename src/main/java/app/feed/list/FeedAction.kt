package app.feed.list

import app.paging.StringProvider
import app.result5.UiEvent

sealed class FeedAction : UiEvent() {
    /**
     * [destination] is the tapped photo review tile's data (ImageItemBinding2 passes the row's own, never null).
     */
    class FeedNavigate(val destination: StringProvider) : FeedAction()
}
