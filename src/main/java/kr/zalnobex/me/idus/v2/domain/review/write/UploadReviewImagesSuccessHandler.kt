/*
 * Forwards a finished list of review images, unchanged, to the callback as ApiResult.Success,
 * acting as a (List<ReviewImage>) -> Unit consumer.
 */
package kr.zalnobex.me.idus.v2.domain.review.write

import kr.zalnobex.me.idus.improvement.api.data.review.ReviewImage
import result.ApiResult

internal class UploadReviewImagesSuccessHandler(
    private val callback: (ApiResult<List<ReviewImage>>) -> Unit
) : (List<ReviewImage>) -> Unit {

    override fun invoke(images: List<ReviewImage>) = callback(ApiResult.Success(images))
}
