package photoreviewlist

import app.result5.BaseState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListViewType

/** Events of a product's photo review list screen (PhotoReviewListActivity; read by UiStateObserver kind 10). */
sealed class PhotoReviewListEvent : BaseState() {
    /** The photo review rows loaded so far, all pages, to show in the list. */
    class ShowPhotoReviews(val photoReviews: List<ViewTypedItem<PhotoReviewListViewType>>) : PhotoReviewListEvent()
}
