package app.ui.event

import viewstate.BaseState

/** Events that carry a text, optionally together with an action. */
sealed class UiEvent : BaseState() {
    /**
     * Carries only a text, without any action.
     */
    class TextEvent(val text: String) : UiEvent()

    class ActionEvent(val text: String, val action: () -> Unit) : UiEvent()
}
