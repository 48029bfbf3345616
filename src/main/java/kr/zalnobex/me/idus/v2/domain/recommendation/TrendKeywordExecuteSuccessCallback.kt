/*
 * Sends a keyword response to the stored callback as ApiResult.Success only if its items list has
 * entries.
 */
package kr.zalnobex.me.idus.v2.domain.recommendation

import handler.ErrorHandler
import result.ApiResult
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse

internal class TrendKeywordExecuteSuccessCallback(
    private val callback: (ApiResult<KeywordRecommendResponse>) -> Unit
) : (KeywordRecommendResponse) -> Unit {
    override fun invoke(resp: KeywordRecommendResponse) {
        // A null or empty items list sends the callback to ErrorHandler.handleError instead.
        if (resp.items.isNullOrEmpty()) {
            ErrorHandler.handleError(callback)
        } else {
            callback.invoke(ApiResult.Success(resp))
        }
    }
}
