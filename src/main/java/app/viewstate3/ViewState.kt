/*
 * Two singleton UI states, idle and dragging, delivered as UiEvent subtypes.
 */
package app.viewstate3

import app.result5.UiEvent

sealed class ViewState : UiEvent() {
    object Idle : ViewState()
    object Dragging: ViewState()
}
