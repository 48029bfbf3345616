/*
 * Adapts a callback into a plain Throwable consumer by wrapping every error in ApiResult.Failure,
 * so it fits wherever a (Throwable) -> Unit is expected.
 */
package kr.zalnobex.me.idus.v2.domain.review.write

import result.ApiResult
import kr.zalnobex.me.idus.api.model.review.write.PrepareWriteReviewResponse

internal class PrepareWriteReviewErrorHandler(
    private val callback: (ApiResult<PrepareWriteReviewResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) = callback(ApiResult.Failure(e))
}
