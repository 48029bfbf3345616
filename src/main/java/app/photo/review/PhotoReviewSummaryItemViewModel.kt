package app.photo.review

import app.event3.EntityEventListener
import app.paging.StringProvider
import app.photo.list.PhotoReviewListInfo

/**
 * 포토리뷰 요약 아이템 ViewModel
 */
data class PhotoReviewSummaryItemViewModel(
    val hasMoreReview: Boolean,
    val moreCount: Int,
    val review: StringProvider,
    val photoReviewListInfo: PhotoReviewListInfo,
    val selectEventNotifier: EntityEventListener
)
