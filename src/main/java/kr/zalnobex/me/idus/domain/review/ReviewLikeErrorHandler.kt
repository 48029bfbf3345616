/*
 * Reports a failed like request to the callback as Resource.Error, keeping the throwable.
 */
package kr.zalnobex.me.idus.domain.review

import app.review3.ReviewLikeState

import resource.Resource

internal class ReviewLikeErrorHandler(
    private val callback: (Resource<ReviewLikeState>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback(Resource.Error(error = error))
    }
}
