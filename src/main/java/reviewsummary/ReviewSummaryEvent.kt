package reviewsummary

import app.result5.UiEvent

/**
 * Taps on the review summary box (ItemBoxTextBinding), posted through the summary item's event
 * notifier.
 */
sealed class ReviewSummaryEvent : UiEvent() {
    /** The summary box was tapped. */
    object BoxClick : ReviewSummaryEvent()
}
