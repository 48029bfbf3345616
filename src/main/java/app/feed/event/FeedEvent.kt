package app.feed.event

import app.result5.BaseState

/** States of the feed home list. */
sealed class FeedEvent : BaseState() {
    /** The feed was loaded again; [items] replace the list. */
    class ItemsReset(val items: List<Any>) : FeedEvent()

    /** Loads the feed again. */
    object RefreshRequest : FeedEvent()

    /** The action needs a logged-in user. */
    object LoginRequested : FeedEvent()

    /** Shows [text] as a toast. */
    class ShowToast(val text: String?) : FeedEvent()
}
