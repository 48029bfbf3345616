/*
 * Checks a written-review list response and forwards it to the wrapped callback as
 * ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo.review

import f0.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.v2.api.model.artist.LanbeTec

internal class GetWrittenReviewListSuccessCallback(
    private val callback: (ApiResult<Items<LanbeTec>>) -> Unit
) : (Items<LanbeTec>) -> Unit {
    override fun invoke(reviewListItem: Items<LanbeTec>) {
        // When items is null or empty, ErrorHandler.handleEmpty gets the callback instead, so
        // Success is never sent for a list with no reviews.
        if (reviewListItem.items.isNullOrEmpty()) {
            return ErrorHandler.handleEmpty(callback)
        }
        callback(ApiResult.Success(reviewListItem))
    }
}
