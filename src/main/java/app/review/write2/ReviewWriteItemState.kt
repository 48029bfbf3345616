/*
 * Sealed UI events for review-write items: the header, an image item, or a checked flag.
 */
package app.review.write2

import app.review.image.ReviewImageItem
import app.result5.UiEvent

sealed class ReviewWriteItemState : UiEvent() {
    object Header : ReviewWriteItemState()
    class ItemState(val item : ReviewImageItem) : ReviewWriteItemState()
    class Checked(val checked: Boolean) : ReviewWriteItemState()
}
