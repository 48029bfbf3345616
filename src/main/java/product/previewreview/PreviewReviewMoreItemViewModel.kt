/*
 * Represents the show-more cell of the review preview list, holding the product and artist uuids
 * and an event notifier.
 */
package product.previewreview

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.PreviewReviewViewType
import app.event3.BaseEventViewModel

data class PreviewReviewMoreItemViewModel(
    val productUuid: String,
    val artistUuid: String,
    val eventNotifier: BaseEventViewModel
) : ViewTypedItem<PreviewReviewViewType> {
    override val viewType: Int
        get() = PreviewReviewViewType.PREVIEW_REVIEW_ITEM_MORE.ordinal
}
