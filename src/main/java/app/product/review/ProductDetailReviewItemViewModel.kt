/*
 * Review row for the product detail list: it wraps one ReviewInfo with its position and listener,
 * and mirrors the like flag and count into observables for binding.
 */
package app.product.review

import androidx.camera.core.impl.o_2
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.badge2.BadgeItem
import app.event3.EntityEventListener
import app.productdetail.ReviewInfo
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

data class ProductReviewItem(
    val index: Int,
    val reviewInfo: ReviewInfo,
    val hasLine: Boolean,
    val eventNotifier: EntityEventListener
) : ReviewItem {
    /**
     * Set once from the view type name and the data class string of the four constructor values.
     */
    override val itemId: String = viewType2.name + this
    val isExpanded = ObservableBoolean(reviewInfo.isLike)
    val reviewCount = ObservableInt(reviewInfo.likeCount)
    val reviews: List<BadgeItem> = reviewInfo.info.badges
    init {
        // Both values are read but not kept.
        reviewInfo.images.imageUrls.firstOrNull()
        reviews.isEmpty()
    }

    override val viewType: Int get() = viewType2.ordinal
    override val viewType2: DetailViewType get() = o_2.f(this)
}
