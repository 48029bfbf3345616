package review.preview

import app.productdetail.PreviewReviewInfo
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

/**
 * Equality depends only on reviewInfo, which the holder relies on to skip rebinds.
 */
data class ReviewPreviewItem(
    val reviewInfo: PreviewReviewInfo
) : DetailViewItem {

    /**
     * Computed once at construction from the view type name plus reviewInfo's string form.
     */
    override val itemId: String = DetailViewType.PRODUCT_REVIEW_PREVIEW.name + reviewInfo

    override val viewType2: DetailViewType
        get() = DetailViewType.PRODUCT_REVIEW_PREVIEW // what o_2.f gives this item

    /**
     * The ordinal is the int view type that adapters map back with values()[viewType].
     */
    override val viewType: Int get() = DetailViewType.PRODUCT_REVIEW_PREVIEW.ordinal

    override fun toString() = "ReviewPreviewItemViewModel(previewReviewInfo=$reviewInfo)"
}
