/*
 * Reports a failed recommendation list request by wrapping the throwable in an ApiResult.Failure
 * typed for WeldaTroResponse and passing it to the callback.
 */
package kr.zalnobex.me.idus.v2.domain.recommendation.scheme

import result.ApiResult
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse

internal class GetRecommendationListFailure(
    private val callback: (ApiResult<WeldaTroResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        ApiResult.Failure<WeldaTroResponse>(throwable).let(callback)
    }
}
