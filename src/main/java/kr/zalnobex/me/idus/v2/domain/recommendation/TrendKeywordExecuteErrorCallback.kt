/*
 * Wraps any throwable in ApiResult.Failure and hands it to the keyword response callback.
 */
package kr.zalnobex.me.idus.v2.domain.recommendation

import result.ApiResult
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse

internal class TrendKeywordExecuteErrorCallback(
    private val callback: (ApiResult<KeywordRecommendResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        callback.invoke(ApiResult.Failure(t))
    }
}
