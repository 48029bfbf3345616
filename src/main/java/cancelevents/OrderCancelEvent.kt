package cancelevents

import app.result5.UiEvent

/**
 * Taps of the order cancel selection rows, posted to the selection view model through the row's
 * event notifier (the generated OrderCancelBinding3: tapping the check image or the artist name
 * flips the row's selection).
 */
sealed class OrderCancelEvent : UiEvent() {
    /** The row [id] (the artist id of an artist row) is now [selected]. */
    class CancelSelectionEvent(val id: String, val selected: Boolean) : OrderCancelEvent()
}
