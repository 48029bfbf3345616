package reviewitem

import app.event3.EntityEventListener
import badge.BadgeUiModel
import reviewevent.ReviewListEvent

/**
 * A review row of the product review list (v2 ReviewListViewModel builds one per answered review; its
 * clicks are logged with [reviewUuid] and the 0-based [index]). [entity] is the list's view model.
 */
class ReviewItem(
    override val index: Int,
    val reviewId: Long,
    override val reviewUuid: String,
    val writerImageUrl: String,
    val writerName: String,
    val createdDate: String,
    val rate: Float,
    val isPhotoReview: Boolean,
    val contentImageUrl: String,
    val content: String,
    val orderDate: CharSequence,
    val badges: List<BadgeUiModel>,
    val like: Boolean,
    val likeCount: Int,
    val entity: EntityEventListener,
) : ReviewListEvent.ReviewLogItem
