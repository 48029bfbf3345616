/*
 * Wraps one artist video's view model with its list index and an event listener; release() reports
 * a video impression for that index to the listener.
 */
package artist.pager

import artistevent.ArtistEvent
import app.event3.EntityEventListener
import lifecycle.json.ItemSource
import app.media3.VideoItemViewModel

data class ArtistVideoItemViewModel(
    val index: Int,
    val artistUuid: String,
    val videoItemViewModel: VideoItemViewModel,
    val eventNotifier: EntityEventListener
) : ItemSource {
    override val impressionKey: String get() {
        return "artist_product_impression_parent_bound_view"
    }

    override fun release() {
        eventNotifier.onEntityUpdated(ArtistEvent.VideoImpression(index))
    }
}
