/*
 * Keyed, named entry whose selection lives in an observable flag seeded from isSelected.
 */
package app.gift.item

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

class ObservableItem(
    val key: Long,
    val name: String,
    isSelected: Boolean,
    val detail: EntityEventListener
) {

    val selected = ObservableBoolean(isSelected)
}
