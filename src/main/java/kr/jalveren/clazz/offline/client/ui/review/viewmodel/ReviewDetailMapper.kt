/*
 * Turns a review detail into a registration call: invoking it passes the details to the given
 * WritingReviewViewModel's api and returns that call's single result.
 */
package kr.jalveren.clazz.offline.client.ui.review.viewmodel

import io.reactivex.SingleSource
import kr.jalveren.clazz.offline.client.api.model.reviews.RegistResult
import kr.jalveren.clazz.offline.client.api.model.reviews.ReviewDetail
import kr.jalveren.iduscommon.v2.api.model.Item

internal class ReviewDetailMapper(private val viewModel: WritingReviewViewModel) : (ReviewDetail) -> SingleSource<Item<RegistResult>>? {
    override fun invoke(details: ReviewDetail): SingleSource<Item<RegistResult>>? {
        return viewModel.api.registReview(details)
    }

}
