package app.product.review

import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel

/**
 * The "all reviews" button after the reviews of a product detail; its click is reported to
 * [eventNotifier].
 */
data class ReviewMoreItem(val reviewAllButtonText: String, val eventNotifier: ProductDetailViewModel) : ReviewItem {
    override val viewType2: DetailViewType get() = DetailViewType.PRODUCT_REVIEW_MORE
    override val itemId: String = DetailViewType.PRODUCT_REVIEW_MORE.name
    override val viewType: Int get() = viewType2.ordinal
}
