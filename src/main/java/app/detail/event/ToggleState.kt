/*
 * Defines UI events for dismissal, an on or off toggle, and a button being pressed or released.
 */
package app.detail.event

import base.UiEvent

sealed class ToggleState : UiEvent() {
    object Dismissed : ToggleState()
    class Toggled(val enabled: Boolean) : ToggleState()

    sealed class ButtonAction : ToggleState() {
        object ButtonReleased : ButtonAction()
        object ButtonPressed : ButtonAction()
    }
}
