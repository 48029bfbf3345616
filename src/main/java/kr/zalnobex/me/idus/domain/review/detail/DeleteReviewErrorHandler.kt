/*
 * Reports a failed delete request to the callback as Resource.Error with the original throwable.
 */
package kr.zalnobex.me.idus.domain.review.detail

import resource.Resource

internal class DeleteReviewErrorHandler(
    private val callback: (Resource<Unit>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        callback(Resource.Error(error))
    }
}
