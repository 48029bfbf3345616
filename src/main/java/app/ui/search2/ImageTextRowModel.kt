package app.ui.search2

import android.text.SpannableStringBuilder
import app.event3.EntityEventListener

/**
 * One ad artist row of the search results, as built by AdArtistMapper: texts, thumbnails and
 * rating are already resolved so the bound row only displays them.
 */
class ImageTextRowModel(
    val position: Int,
    val adId: String?,
    val adUuid: String,
    val name: String,
    val thumbnail: String,
    val introduce: String,
    val artistImageUrls: List<String>,
    val reviewRateVisible: Boolean,
    val reviewRate: String,
    val reviewCount: Int,
    val isThumbnailBadgeVisible: Boolean,
    val thumbnailBadgeBackgroundTint: Int,
    val thumbnailBadgeText: SpannableStringBuilder,
    val biddingId: String,
    val listener: EntityEventListener
)
