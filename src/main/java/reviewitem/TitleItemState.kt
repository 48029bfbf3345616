package reviewitem

import android.text.SpannedString
import app.event3.BaseEventViewModel
import app.review.info.PhotoReviewInfo
import kr.zalnobex.me.idus.v2.api.model.review.photo.PhotoReview

/**
 * One page of the photo review detail pager (PhotoReviewDetailViewModel.items / selectedItem): the
 * photo review [item], its [text] (the review contents with its head, as l1_2.f styles it), whether a
 * previous and a next page exist, and the view model its page events go to.
 */
class TitleItemState(
    val item: PhotoReviewInfo?,
    val text: SpannedString,
    val isPrevEnabled: Boolean,
    val isNextEnabled: Boolean,
    val eventDispatcher: BaseEventViewModel
) {
    /** The review the page shows. */
    val review: PhotoReview?
        get() = item?.review
}
