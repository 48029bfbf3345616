/*
 * Defines the dismiss, confirm and cancel UI actions as singleton events.
 */
package app.state7

import app.result5.UiEvent

sealed class Action : UiEvent() {
    object Dismiss : Action()
    object Confirm : Action()
    object Cancel : Action()
}
