/*
 * Photo review list entry holding a string provider and a navigator; its viewType is the
 * PHOTO_REVIEW ordinal of PhotoReviewListViewType.
 */
package app.review.photo2

import app.paging.StringProvider
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListViewType

class PhotoReviewListItem(
    val stringProvider: StringProvider,
    val navigator: EntityEventListener
) : app.review.photo.PhotoReviewListItem {

    override val viewType: Int get() {
        return PhotoReviewListViewType.PHOTO_REVIEW.ordinal
    }
}
