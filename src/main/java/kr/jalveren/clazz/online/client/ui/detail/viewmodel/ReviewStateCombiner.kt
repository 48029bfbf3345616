/*
 * Builds a ReviewViewModel through ReviewViewModelFactory from a class's review summary and its
 * best reviews. A null review gives a count of 0 and a rating of 0f, availability goes through
 * orFalse, and the DetailViewModel is passed along as viewModel.
 */
package kr.jalveren.clazz.online.client.ui.detail.viewmodel

import app.util3.orFalse
import kr.jalveren.clazz.online.client.api.model.Clazz
import reviews.ReviewViewModel
import reviews.ReviewViewModelFactory

class ReviewStateCombiner(private val model: DetailViewModel) :
    Function2<Clazz, List<Any>, ReviewViewModel> {

    override fun invoke(info: Clazz, reviews: List<Any>): ReviewViewModel {
        val review = info.review
        return ReviewViewModelFactory.create(
            reviewsCount = review?.count ?: 0,
            rating = review?.rating ?: 0f,
            isReviewAvailable = review?.isReviewAvailable.orFalse(),
            bestReviews = reviews,
            viewModel = model
        )
    }
}
