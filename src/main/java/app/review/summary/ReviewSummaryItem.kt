package app.review.summary

import app.result5.UiEvent

sealed class ReviewSummaryItem() : UiEvent() {
    /**
     * Marks that there is no review summary to show.
     */
    object Empty : ReviewSummaryItem()
}
