package app.state

import app.result5.UiEvent

/**
 * Screen states delivered through the UiEvent stream; Empty is a class, so each instance is
 * distinct.
 */
sealed class ViewState : UiEvent() {
    class Empty : ViewState()
    object Loading : ViewState()
    object Failed : ViewState()
}
