/*
 * Maps a legacy status reply from a review deletion to an ApiResult: Success(Unit) when the state
 * is exactly "success", otherwise a Failure.
 */
package kr.zalnobex.me.idus.v2.domain.review.detail

import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyError

internal class DeleteReviewResult(
    private val callback: (ApiResult<Unit>) -> Unit
) : (LegacyError) -> Unit {

    override fun invoke(legacyError: LegacyError) {
        // Any other state gives a Failure holding a bare Throwable with no message or cause.
        when (legacyError.state) {
            "success" -> ApiResult.Success(Unit)
            else -> ApiResult.Failure<Unit>(Throwable())
        }.let(callback)
    }
}
