package mapper

import app.paging.StringProvider
import badge.BadgeMapper
import kr.zalnobex.me.idus.v2.api.model.review.photo.PhotoReview

/** Maps a photo review of the list answer to its tile's data (app.paging.StringProvider). */
object PhotoReviewMapper {
    /**
     * The tile shows the review's thumbnail; [position] is the review's 0-based place in the whole list.
     * The list answer carries no review type.
     */
    fun toItem(review: PhotoReview, position: Int): StringProvider = StringProvider(
        review.reviewThumbnailUrl,
        review.reviewUuid,
        null,
        position,
        BadgeMapper.toBadgeItemList(review.badges)
    )
}
