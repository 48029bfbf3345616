package buttonevents

import app.result5.UiEvent

/** Events of an action button row (ActionButtonBinding5): a tap on the button with the given id. */
sealed class ButtonEvent : UiEvent() {
    class Click(val id: String?) : ButtonEvent()
}
