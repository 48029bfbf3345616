package component

import viewevent.ViewEvent

/** View events shared by several screens. */
sealed class CommonViewEvent : ViewEvent {
    /** Shows the keyboard for the screen's input. */
    object ShowKeyboard : CommonViewEvent()
}
