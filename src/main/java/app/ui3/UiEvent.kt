/*
 * UI states built on BaseState: a single Idle object, and ShowToast carrying its text.
 */
package app.ui3

import app.base.BaseState

sealed class UiEvent : BaseState() {
    object Idle : UiEvent()

    class ShowToast(val text: String) : UiEvent()
}
