package torvovo

import app.result5.UiEvent

sealed class BrireToEvent : UiEvent() {
    object Dismiss : BrireToEvent()

    /**
     * Asks the UI to open the given URL; the value is passed as is.
     */
    data class OpenUrl(val url: String) : BrireToEvent()
}
