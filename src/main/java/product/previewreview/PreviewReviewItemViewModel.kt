/*
 * Wraps one review for the product detail preview list, deriving the first image URL (null when
 * there are none) and at most two badges, both computed once at construction.
 */
package product.previewreview

import app.badge2.BadgeItem
import app.productdetail.ReviewInfo
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.PreviewReviewViewType
import app.event3.BaseEventViewModel

data class PreviewReviewItemViewModel(
    val reviewInfo: ReviewInfo,
    val eventNotifier: BaseEventViewModel
) : ViewTypedItem<PreviewReviewViewType> {
    val firstImageUrl: String? = reviewInfo.images.imageUrls.firstOrNull()
    val previewReviews: List<BadgeItem> = reviewInfo.info.badges.take(2)

    override val viewType: Int
        get() = PreviewReviewViewType.PREVIEW_REVIEW_ITEM.ordinal
}
