/*
 * Holds one category filter entry's display data, selection flag, position and event listener.
 */
package app.sale.handler

import app.event3.EntityEventListener

data class CategoryFilterItemViewModel(
    val type: String,
    val name: String,
    val imageUrl: String?,
    val isSelected: Boolean,
    val position: Int,
    val eventNotifier: EntityEventListener,
) {}
