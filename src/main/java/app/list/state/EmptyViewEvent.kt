package app.list.state

import app.result5.UiEvent

/**
 * Taps on the empty-list row's button: [ResetClick] clears the filters (the list was empty because of
 * them), [RetryClick] loads again.
 */
sealed class EmptyViewEvent : UiEvent() {
    object ResetClick : EmptyViewEvent()
    object RetryClick : EmptyViewEvent()
}
