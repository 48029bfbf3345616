/*
 * UI events for validation: a reset, or an invalid result carrying a hint and an index.
 */
package home.state

import app.base.UiEvent

sealed class ValidationState : UiEvent() {
    object Reset : ValidationState()
    class Invalid(val hint: String, val index: Int) : ValidationState()
}
