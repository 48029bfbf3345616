package app.photo.review

import app.event3.EntityEventListener
import app.review.ReviewState
import app.review.info.PhotoReviewInfo

/**
 * 포토리뷰 요약 아이템 ViewModel
 */
data class PhotoReviewSummaryItemViewModel(
    val hasMoreReview: Boolean,
    val moreCount: Int,
    val review: PhotoReviewInfo,
    val photoReviewListInfo: ReviewState,
    val selectEventNotifier: EntityEventListener
)
