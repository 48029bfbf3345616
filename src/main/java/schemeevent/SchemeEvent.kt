package schemeevent

import app.result5.UiEvent

/** Links a screen is asked to open. */
sealed class SchemeEvent : UiEvent() {
    /** Opens the app scheme [scheme]. */
    class Open(val scheme: String?) : SchemeEvent()
}
