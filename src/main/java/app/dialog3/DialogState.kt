/*
 * Two singleton states, hidden and shown, model dialog visibility; because the class is sealed,
 * when checks over them are exhaustive.
 */
package app.dialog3

import app.state.BaseState

sealed class DialogState : BaseState() {
    object HiddenState : DialogState()
    object ShownState : DialogState()
}
