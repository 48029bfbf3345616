package dralaza

import app.result5.UiEvent

/** Events of the viral product detail screen. */
sealed class DralaZaEvent : UiEvent() {
    /** The action needs a logged-in user. */
    object LoginRequired : DralaZaEvent()
}
