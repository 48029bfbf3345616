/*
 * Turns a throwable into an ApiResult.Failure typed for RecommendationResult and hands it straight
 * to the stored callback.
 */
package kr.zalnobex.me.idus.v2.domain.recommendation.scheme

import result.ApiResult
import recommendation.RecommendationResult

internal class GetRecommendationFailure(
    private val callback: (ApiResult<RecommendationResult>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        ApiResult.Failure<RecommendationResult>(t).let(callback)
    }
}
