/*
 * Function object that wraps any Throwable from the writable-review-list request in
 * ApiResult.Failure for the callback it holds.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.review

import result.ApiResult
import kr.zalnobex.me.idus.api.model.review.my.WritableReviewListResponse

internal class GetWritableReviewListErrorCallback(
    private val callback: (ApiResult<WritableReviewListResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(ApiResult.Failure(throwable))
    }
}
