/*
 * A UI event state whose only case carries a label and a count.
 */
package app.feed.model

import app.result5.UiEvent

sealed class FeedItemState : UiEvent() {
    class FeedItemLabel(val label: String, val count: Int) : FeedItemState()
}
