/*
 * UI events a photo review summary row emits: selecting one review together with its list state,
 * or asking for more.
 */
package app.photo.review

import app.result5.UiEvent
import app.review.ReviewState
import app.review.info.PhotoReviewInfo

sealed class PhotoReviewSummaryItem : UiEvent() {
    /**
     * 리뷰 클릭 이벤트
     */
    class ReviewSelected(val review: PhotoReviewInfo, val listInfo: ReviewState) : PhotoReviewSummaryItem()

    /**
     * 리뷰 아이템 더보기 클릭
     */
    object MoreClicked : PhotoReviewSummaryItem()
}
