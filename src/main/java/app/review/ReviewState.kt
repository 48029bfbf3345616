package app.review

import app.review.info.PhotoReviewInfo
import kr.zalnobex.me.idus.api.model.base.Pagination

/**
 * The photo reviews loaded so far, their paging and the total the server reports. position is the
 * review the list opens at.
 */
class ReviewState(
    val items: List<PhotoReviewInfo>,
    val pagination: Pagination?,
    val totalCount: Int,
    val position: Int
) {
    /** How many reviews there are in all: the server's total, or the loaded ones when more. */
    val offset: Int
        get() = maxOf(totalCount, items.size)
}
