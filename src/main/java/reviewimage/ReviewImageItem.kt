package reviewimage

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewImageViewType

/**
 * One photo of the review detail's image pager (ReviewImageAdapter's REVIEW_IMAGE row, posted in
 * ReviewImageEvent.ShowImages): the review image at [imageUrl].
 */
class ReviewImageItem(val imageUrl: String) : ViewTypedItem<ReviewImageViewType> {
    override val viewType: Int
        get() = ReviewImageViewType.REVIEW_IMAGE.ordinal
}
