package reviews

import kr.jalveren.clazz.online.client.ui.detail.viewmodel.DetailViewModel

/**
 * The review section of an online class page (ReviewStateCombiner builds it, DetailViewModel.reviewLiveData
 * carries it): how many reviews the class has, its average rating, whether the user may write a review, and the
 * best reviews shown; taps go to the page's view model.
 */
class ReviewViewModel(
    val reviewsCount: Int,
    val rating: Float,
    val isReviewAvailable: Boolean,
    val bestReviews: List<Any>,
    val viewModel: DetailViewModel
)
