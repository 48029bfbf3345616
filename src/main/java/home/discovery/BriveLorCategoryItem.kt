/*
 * Holds one entry of a nested product row: its position, text, image and action links, plus an
 * observable selected flag for data binding.
 */
package home.discovery

import androidx.databinding.ObservableBoolean

import app.discovery.DiscoveryItemState

import app.event3.EntityEventListener

internal class BriveLorCategoryItem(
        val position: Int,
        val title: String,
        val name: String,
        val imageUrl: String,
        val actionUrl: String,
        val listener: EntityEventListener,
        selected: Boolean
) : DiscoveryItemState {

    /**
     * Seeded from the constructor flag; the selected override returns this same instance.
     */
    val selectedState = ObservableBoolean(selected)

    override val selected: ObservableBoolean get() = selectedState
    override val label: String get() = name
}
