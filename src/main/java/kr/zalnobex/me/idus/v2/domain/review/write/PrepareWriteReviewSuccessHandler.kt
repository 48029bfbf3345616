/*
 * Adapts a callback into a consumer of Item envelopes. It unwraps item.item and reports it as
 * ApiResult.Success, so only that inner field reaches the callback.
 */
package kr.zalnobex.me.idus.v2.domain.review.write

import result.ApiResult
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.review.write.PrepareWriteReviewResponse

internal class PrepareWriteReviewSuccessHandler(
    private val callback: (ApiResult<PrepareWriteReviewResponse>) -> Unit
) : (Item<PrepareWriteReviewResponse>) -> Unit {

    override fun invoke(item: Item<PrepareWriteReviewResponse>) =
        callback(ApiResult.Success(item.item))
}
