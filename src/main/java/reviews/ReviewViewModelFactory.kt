package reviews

import kr.jalveren.clazz.online.client.ui.detail.viewmodel.DetailViewModel

/** Builds the review section of an online class page (see [ReviewViewModel]). */
object ReviewViewModelFactory {
    fun create(
        reviewsCount: Int,
        rating: Float,
        isReviewAvailable: Boolean,
        bestReviews: List<Any>,
        viewModel: DetailViewModel
    ): ReviewViewModel = ReviewViewModel(reviewsCount, rating, isReviewAvailable, bestReviews, viewModel)
}
