/*
 * A sealed UiEvent for review summaries, with an Empty singleton case.
 */
package app.review.summary

import app.state.UiEvent

sealed class ReviewSummaryItem() : UiEvent() {
    object Empty : ReviewSummaryItem()
}
