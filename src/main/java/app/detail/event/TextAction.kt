package app.detail.event

import app.result5.UiEvent

sealed class TextAction : UiEvent() {
    /**
     * Carries the entered text as it stands.
     */
    class TextInput(val text: String) : TextAction()
}
