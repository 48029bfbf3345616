/*
 * Wraps one recommended video, with its list index and the listener it reports to, as an item
 * source; every instance shares one constant impression key.
 */
package ui.home.recommend

import app.home.action.UiAction
import app.media3.VideoItemViewModel
import app.event3.EntityEventListener
import lifecycle.json.ItemSource

data class HomeRecommendVideoItemViewModel(
    val index: Int,
    val recommendId: String,
    val videoItemViewModel: VideoItemViewModel,
    val indexByHomeUnit: Int,
    val eventNotifier: EntityEventListener,
) : ItemSource {
    override val impressionKey: String
        get() = "home_recommend_impression_parent_bound_view"

    // Reports this item's index to the event notifier.
    override fun release() {
        // The refresh action carries this item's index in the list.
        eventNotifier.onEntityRemoved(UiAction.RefreshList(index))
    }
}
