/*
 * Wraps photo review rows as a feed list state, exposing the given ArrayList only as List.
 */
package app.feed.list

import app.review.photo.PhotoReviewListItem
import app.result5.BaseState

sealed class FeedListState : BaseState() {
    class FeedItemList(items: ArrayList<PhotoReviewListItem>) : FeedListState() {
        val items: List<PhotoReviewListItem> = items
    }
}
