/*
 * Converts any throwable from an artist reviews request into ApiResult.Failure for the callback.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.product.ReviewResponse

class ArtistReviewsFailureHandler(
    private val callback: (ApiResult<Items<ReviewResponse>>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
