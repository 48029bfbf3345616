/*
 * Receives a product and recommendation pair, packs both into one RecommendationResult and reports
 * it to the stored callback as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.recommendation.scheme

import result.ApiResult
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.api.model.recommend.SingleWeldaTroResponse
import recommendation.RecommendationResult

internal class GetRecommendationCombined(
    private val callback: (ApiResult<RecommendationResult>) -> Unit
) : (Pair<SingleWeldaTroResponse, WeldaTroResponse>) -> Unit {
    override fun invoke(productAndRecommendation: Pair<SingleWeldaTroResponse, WeldaTroResponse>) {
        // The first element of the pair is the product and the second is the recommendation, which
        // matches RecommendationResult's argument order.
        val (product, recommendation) = productAndRecommendation
        ApiResult.Success(RecommendationResult(product, recommendation)).let(callback)
    }
}
