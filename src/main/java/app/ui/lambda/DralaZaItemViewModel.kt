/*
 * Immutable pager item model that reports a fixed impression key and, on release, notifies its
 * listener with a ScrollTo action built from the item's index.
 */
package app.ui.lambda

import app.home.action.UiAction
import app.event3.EntityEventListener
import lifecycle.json.ItemSource

data class DralaZaItemViewModel(
    val index: Int,
    val id: Long,
    val caption: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val bgColor: Int,
    val highlightColor: Int,
    val indexByHomeUnit: Int,
    val eventNotifier: EntityEventListener,
) : ItemSource {
    override val impressionKey: String get() {
        return "home_recommend_impression_parent_bound_view"
    }

    override fun release() {
        // Uses index, not indexByHomeUnit.
        eventNotifier.onEntityRemoved(UiAction.ScrollTo(index))
    }
}
