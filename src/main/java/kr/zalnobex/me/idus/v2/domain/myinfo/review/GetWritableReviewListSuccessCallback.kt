/*
 * Filters the writable-review-list response before it reaches the wrapped callback.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.review

import f0.ErrorHandler
import result.ApiResult
import kr.zalnobex.me.idus.api.model.review.my.WritableReviewListResponse

internal class GetWritableReviewListSuccessCallback(
    private val callback: (ApiResult<WritableReviewListResponse>) -> Unit
) : (WritableReviewListResponse) -> Unit {
    override fun invoke(response: WritableReviewListResponse) {
        // A null or empty items list goes to ErrorHandler.handleEmpty instead, so callers get
        // Success only when at least one writable review exists.
        if (response.items.isNullOrEmpty()) {
            return ErrorHandler.handleEmpty(callback)
        }
        callback(ApiResult.Success(response))
    }
}
