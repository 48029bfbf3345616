/*
 * Sealed screen event with a single singleton case, so a when over it needs only the DefaultState
 * branch.
 */
package app.state8

import uistate.UiEvent

sealed class BaseScreenState : UiEvent() {
    object DefaultState : BaseScreenState()
}
