/*
 * Wraps any throwable in an ApiResult.Failure typed for RecommendationResult and passes it to the
 * stored callback; it does not retry or log.
 */
package kr.zalnobex.me.idus.v2.domain.recommendation.scheme

import result.ApiResult
import recommendation.RecommendationResult

internal class GetRecommendationCombineFailure(
    private val callback: (ApiResult<RecommendationResult>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        ApiResult.Failure<RecommendationResult>(t).let(callback)
    }
}
