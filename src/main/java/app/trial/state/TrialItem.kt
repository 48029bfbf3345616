/*
 * Named selectable item whose checked flag becomes an ObservableBoolean for data binding.
 */
package app.trial.state

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

class TrialItem(
    val name: String?,
    checked: Boolean,
    val state: EntityEventListener?
) {
    val checked = ObservableBoolean(checked)
}
