/*
 * Wraps PreviewReviewInfo as a detail list item. Equality comes from reviewInfo alone, while
 * itemId is fixed at construction from the view type name plus reviewInfo's text.
 */
package review.preview

import androidx.camera.core.impl.o_2
import app.productdetail.PreviewReviewInfo
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

data class ReviewPreviewItem(
    val reviewInfo: PreviewReviewInfo
) : DetailViewItem {

    override val itemId: String = o_2.f(this).name + reviewInfo

    override val viewType2: DetailViewType
        get() = o_2.f(this)

    override val viewType: Int get() = o_2.f(this).ordinal

    override fun toString() = "ReviewPreviewItemViewModel(previewReviewInfo=$reviewInfo)"
}
