package clicks

import app.media3.VideoItemViewModel
import artist.pager.ArtistVideoItemViewModel
import artistevent.ArtistEvent

/**
 * The click of a page of the artist video pager ([kind] 5: the compiled lambda's case number),
 * remembered per item and video: it reports the tapped video through the item's event notifier,
 * as the item reports its impression.
 */
class ItemClick(
    val item: ArtistVideoItemViewModel,
    val kind: Int,
    val videoItem: VideoItemViewModel,
) : () -> Unit {
    override fun invoke() {
        item.eventNotifier.onEntityUpdated(ArtistEvent.VideoClick(item.index, item.artistUuid, videoItem.id))
    }
}
