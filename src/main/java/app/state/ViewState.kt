/*
 * Closed set of view states, empty, loading and failed, each usable as a UI event.
 */
package app.state

import uievent.UiEvent

sealed class ViewState : UiEvent() {
    class Empty : ViewState()
    object Loading : ViewState()
    object Failed : ViewState()
}
