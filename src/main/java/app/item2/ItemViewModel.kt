/*
 * Holds fixed display data for an item, plus an observable expanded flag.
 */
package app.item2

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

class ItemViewModel(
    val title: String,
    val notice: CharSequence,
    val enabled: Boolean,
    val notifier: EntityEventListener
) {
    /**
     * Starts collapsed, and observers are notified whenever it is set.
     */
    val expanded = ObservableBoolean(false)
}
