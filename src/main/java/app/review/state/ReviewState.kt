/*
 * Exposes the given ArrayList as a read-only List without copying, so later changes to that list
 * show through.
 */
package app.review.state

import base.BaseState
import app.review.list.ReviewItem

sealed class ReviewState : BaseState() {
    class ItemList(list: ArrayList<ReviewItem>) : ReviewState() {
        val items: List<ReviewItem> = list
    }
}
