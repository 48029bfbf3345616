/*
 * Wraps a review detail response as Resource.Success and passes it to the callback unchanged,
 * without checking its content.
 */
package kr.zalnobex.me.idus.domain.review.detail

import resource.Resource

import kr.zalnobex.me.idus.api.model.reviewdetail.ReviewDetailResponse

internal class ReviewDetailSuccessHandler(
    private val callback: (Resource<ReviewDetailResponse>) -> Unit
) : (ReviewDetailResponse) -> Unit {

    override fun invoke(reviewDetailResponse: ReviewDetailResponse) {
        callback(Resource.Success(reviewDetailResponse))
    }
}
