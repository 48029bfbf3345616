/*
 * Sealed states for the review-write screen. Failure and Error each carry a ReviewFocusCallback
 * value, and Items2 carries image items. The rest are stateless singletons that are compared by
 * identity.
 */
package app.review.write2

import androidx.compose.ui.geometry.Rect as ReviewFocusCallback
import app.review.image.ReviewImageItem
import app.result5.BaseState

sealed class ReviewWriteState : BaseState() {
    object Loading : ReviewWriteState()
    object Empty : ReviewWriteState()
    object Refresh : ReviewWriteState()
    object Retry : ReviewWriteState()
    class Failure(val cause: ReviewFocusCallback) : ReviewWriteState()
    class Error(val exception: ReviewFocusCallback) : ReviewWriteState()
    object Done : ReviewWriteState()
    object Cancelled : ReviewWriteState()
    /**
     * The list field refers to the same ArrayList that was passed in, exposed as read-only, so
     * later changes to that ArrayList show through it.
     */
    class Items2(items: ArrayList<ReviewImageItem>) : ReviewWriteState() {
        val items: List<ReviewImageItem> = items
    }
}
