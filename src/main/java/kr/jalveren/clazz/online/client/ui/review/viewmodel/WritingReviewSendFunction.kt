/*
 * Chooses the request that sends a review: when isUpdate is set it calls updateReview with the id
 * of the view model's reviewDetail, otherwise registerReview. On the update path a null
 * reviewDetail or id throws NullPointerException when invoke runs.
 */
package kr.jalveren.clazz.online.client.ui.review.viewmodel

import io.reactivex.Single
import kr.jalveren.clazz.offline.client.api.model.reviews.RegistResult
import kr.jalveren.clazz.online.client.api.model.review.Review
import kr.jalveren.iduscommon.v2.api.model.Item

internal class WritingReviewSendFunction(
    private val isUpdate: Boolean,
    private val viewModel: WritingReviewViewModel
) : Function1<Review, Single<Item<RegistResult>>> {

    override fun invoke(review: Review): Single<Item<RegistResult>> {
        return if (isUpdate) viewModel.api.updateReview(viewModel.reviewDetail?.id!!, review)
        else viewModel.api.registerReview(review)
    }
}
