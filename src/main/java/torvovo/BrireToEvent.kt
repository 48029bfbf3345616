/*
 * One-shot UI events: a dismissal, or a request to open the given URL string.
 */
package torvovo

import app.state.UiEvent

sealed class BrireToEvent : UiEvent() {
    object Dismiss : BrireToEvent()

    data class OpenUrl(val url: String) : BrireToEvent()
}
