package app.paging

import app.badge2.BadgeItem

/**
 * The image source of a photo row (titleitem.TitleItemState): TitleItemPhotoBinding loads [imageUrl]
 * into its PhotoView. As a photo review tile's data (app.review.photo2.PhotoReviewListItem), a tap posts it
 * in FeedAction.FeedNavigate, and photo.review.log.PhotoReviewTracker logs [reviewUuid], [reviewType], the
 * 0-based [position] and the [badges]' log values.
 */
class StringProvider(
    @JvmField val imageUrl: String?,
    @JvmField val reviewUuid: String?,
    @JvmField val reviewType: String?,
    @JvmField val position: Int,
    @JvmField val badges: List<BadgeItem>,
)
