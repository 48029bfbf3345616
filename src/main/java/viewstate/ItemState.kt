/*
 * Row state: fixed label and detail, an observable checked flag, and an event listener.
 */
package viewstate

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

class ItemState(
    val label: String,
    val detail: String,
    checked: Boolean,
    val callback: EntityEventListener
) {
    val checked = ObservableBoolean(checked)
}
