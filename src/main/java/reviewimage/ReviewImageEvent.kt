package reviewimage

import app.result5.BaseState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewImageViewType

/**
 * Image events of the review detail screen, read by app.observer.UiStateObserver's review-detail
 * branch (a BaseState there).
 */
sealed class ReviewImageEvent : BaseState() {
    /** The review's photos, shown in the detail's image pager (ReviewImageAdapter rows). */
    class ShowImages(val images: List<ViewTypedItem<ReviewImageViewType>>) : ReviewImageEvent()
}
