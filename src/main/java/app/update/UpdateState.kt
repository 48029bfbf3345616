/*
 * Update screen state: empty, or a list of Selectable entries.
 */
package app.update

import app.result5.BaseState
import dorvezo.Selectable

sealed class UpdateState : BaseState() {
    object Empty : UpdateState()
    data class UpdateList(
        val list: List<Selectable>
    ) : UpdateState()
}
