/*
 * Forwards a failed review detail request to the callback as Resource.Error, keeping the throwable
 * for the receiver.
 */
package kr.zalnobex.me.idus.domain.review.detail

import resource.Resource

import kr.zalnobex.me.idus.api.model.reviewdetail.ReviewDetailResponse

internal class ReviewDetailErrorHandler(
    private val callback: (Resource<ReviewDetailResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback(Resource.Error(error))
    }
}
