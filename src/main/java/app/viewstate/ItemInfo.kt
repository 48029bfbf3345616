/*
 * Display data for a selectable entry, with an observable checked flag that starts false for data
 * binding.
 */
package app.viewstate

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

class ItemInfo(
    val title: CharSequence,
    val subtitle: CharSequence,
    val url: String,
    val label: String,
    val code: String,
    val action: EntityEventListener,
) {
    val checked = ObservableBoolean(false)
}
