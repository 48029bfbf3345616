/*
 * Passes a page of artist reviews on as ApiResult.Success only when it holds at least one review.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import errors.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.product.ReviewResponse

class ArtistReviewsSuccessHandler(
    private val callback: (ApiResult<Items<ReviewResponse>>) -> Unit
) : (Items<ReviewResponse>) -> Unit {

    override fun invoke(response: Items<ReviewResponse>) {
        response.run {
            // A null or empty items list is treated as an error and sent to ErrorHandler, so
            // callers never receive a successful result with zero reviews.
            if (items.isNullOrEmpty()) {
                ErrorHandler.handleError(callback)
            } else {
                callback(ApiResult.Success(response))
            }
        }
    }

}
