package inputevent

import viewevent.ViewEvent

/** Events of the text input sheet. */
sealed class InputEvent : ViewEvent {
    /** Shows the keyboard for the input. */
    object ShowKeyboard : InputEvent()
}
