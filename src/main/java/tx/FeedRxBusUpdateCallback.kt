package tx

import kr.jalveren.iduscommon.v2.api.enums.ContentType

/**
 * Receiver of the feed bus events that FeedRxBus forwards on the main thread: a changed artist
 * follow, a changed empathy on one feed item, and a changed comment count.
 */
interface FeedRxBusUpdateCallback {
    fun updateArtistFavorite(artistId: String, isFavorite: Boolean)

    fun updateEmpathy(position: Int, contentId: String, contentType: ContentType, isEmpathy: Boolean)

    fun updateCommentCount()
}
