package recentevent

import app.result5.UiEvent

/**
 * Row events of the recently viewed products list, sent to the screen showing it.
 */
sealed class ListEvent : UiEvent() {
    /** The row at [position] changed (for example its favourite state) and is bound again. */
    class ItemChanged(val position: Int) : ListEvent()
}
