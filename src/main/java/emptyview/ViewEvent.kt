package emptyview

import app.result5.UiEvent

/** Events of the empty/error view of a list screen. */
sealed class ViewEvent : UiEvent() {
    /** The retry button of the empty or error view was tapped. */
    object Retry : ViewEvent()
}
