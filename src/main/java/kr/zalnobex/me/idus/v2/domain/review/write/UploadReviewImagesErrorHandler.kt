/*
 * Wraps any Throwable in ApiResult.Failure and forwards it to a callback typed for lists of
 * uploaded review images.
 */
package kr.zalnobex.me.idus.v2.domain.review.write

import kr.zalnobex.me.idus.improvement.api.data.review.ReviewImage
import result.ApiResult

internal class UploadReviewImagesErrorHandler(
    private val callback: (ApiResult<List<ReviewImage>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) = callback(ApiResult.Failure(e))
}
