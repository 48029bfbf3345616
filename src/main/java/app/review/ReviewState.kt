package app.review

import app.review.info.PhotoReviewInfo
import kr.zalnobex.me.idus.api.model.base.Pagination
import remote.PagedResponse

/**
 * The photo reviews loaded so far, their paging and the total the server reports. position is the
 * review the list opens at, which the detail pager reads as the loaded event's count.
 */
class ReviewState(
    override val items: List<PhotoReviewInfo>,
    override val pagination: Pagination?,
    override val totalCount: Int,
    val position: Int
) : PagedResponse {
    override val count: Int?
        get() = position

    /** How many reviews there are in all: the server's total, or the loaded ones when more. */
    val offset: Int
        get() = maxOf(totalCount, items.size)
}
