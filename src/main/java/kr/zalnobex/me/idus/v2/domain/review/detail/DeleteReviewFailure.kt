/*
 * Wraps a throwable from a review deletion in an ApiResult.Failure of Unit for the callback.
 */
package kr.zalnobex.me.idus.v2.domain.review.detail

import result.ApiResult

internal class DeleteReviewFailure(
    private val callback: (ApiResult<Unit>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        ApiResult.Failure<Unit>(t).let(callback)
    }
}
