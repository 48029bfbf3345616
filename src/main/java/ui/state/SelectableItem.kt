/*
 * A labelled entry keyed by a string, whose selection is an observable flag for data binding,
 * seeded from the constructor.
 */
package ui.state

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

class SelectableItem(
    val key: String,
    val label: String,
    selected: Boolean,
    val callback: EntityEventListener,
) {
    val selected = ObservableBoolean(selected)
}
