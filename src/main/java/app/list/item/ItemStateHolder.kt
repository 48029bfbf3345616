/*
 * Carries a list item's id, texts and event listener.
 */
package app.list.item

import androidx.databinding.ObservableBoolean

import app.event3.EntityEventListener

class ItemStateHolder(
    val id: Int,
    val name: String?,
    val title: String?,
    isEnabled: Boolean,
    val eventNotifier: EntityEventListener
) {
    /**
     * Observable flag seeded from isEnabled, so bound views follow later changes.
     */
    val enabled =
        ObservableBoolean(isEnabled)
}
