/*
 * Holds one selectable item's display data; selection lives in an ObservableBoolean seeded from
 * isSelected, and label is mutable extra text that starts as null.
 */
package app.ui.singleitem

import androidx.databinding.ObservableBoolean

import app.event3.EntityEventListener

class ItemState(
    val id: Int,
    val name: String,
    val imageUrl: String,
    isSelected: Boolean,
    val count: Int,
    val price: String,
    val subtitle: String,
    val link: String,
    val trackingInfo: EntityEventListener
) {
    val selected: ObservableBoolean = ObservableBoolean(isSelected)

    var label: String? = null
}
