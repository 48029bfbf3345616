/*
 * Review summary block for the product detail list: at construction it copies the title, average,
 * banner labels, review flag, rate and estimated point from one ReviewContainerData into
 * observables. It adds aliases under the banner binding's names and derives its view type from
 * o_2.f.
 */
package app.product.review

import androidx.camera.core.impl.o_2
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import app.productdetail.ReviewContainerData
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import app.photo.review.ReviewPage

data class ReviewContainerItemViewModel(val reviewContainerData: ReviewContainerData, val eventNotifier: ProductDetailViewModel) : ReviewItem {
    /**
     * Unlike the other review rows, this id uses only the wrapped data's string, not the listener.
     */
    override val itemId: String = viewType2.name + reviewContainerData
    /**
     * Starts empty, and nothing here assigns it.
     */
    val selectedReview = ObservableField<ReviewPage>()
    val userName: ObservableField<String?> = ObservableField(reviewContainerData.reviewTitle)
    val content: ObservableField<String> = ObservableField(reviewContainerData.reviewAverage)
    val photoCaption: ObservableField<CharSequence?> = ObservableField(reviewContainerData.reviewBannerMainLabel)
    val summary: ObservableField<CharSequence?> = ObservableField(reviewContainerData.reviewBannerSubLabel)
    val isExpanded = ObservableBoolean(reviewContainerData.hasReviews)
    val rating: ObservableFloat = ObservableFloat(reviewContainerData.averageRate)
    /**
     * Copied once, so reassigning it leaves reviewContainerData unchanged.
     */
    var reviewIndex = reviewContainerData.estimatedPoint

    /** The banner's two lines as the container binding (PhotoReviewBannerBinding) names them: title and subtitle. */
    val contentText: ObservableField<CharSequence?> get() = photoCaption
    /**
     * Returns the same summary field object, so setting either one updates both.
     */
    val countText: ObservableField<CharSequence?> get() = summary

    override val viewType2: DetailViewType get() = o_2.f(this)
    override val viewType: Int get() = viewType2.ordinal
}
