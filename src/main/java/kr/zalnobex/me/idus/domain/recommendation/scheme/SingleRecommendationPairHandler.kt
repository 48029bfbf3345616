/*
 * Combines a single product response and its recommendation list, which arrive together as a pair,
 * into one RecommendationResult and delivers it as Resource.Success. No empty check is made, so an
 * empty list still succeeds.
 */
package kr.zalnobex.me.idus.domain.recommendation.scheme

import recommendation.RecommendationResult

import resource.Resource

import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.api.model.recommend.SingleWeldaTroResponse

internal class SingleRecommendationPairHandler(
    private val callback: (Resource<RecommendationResult>) -> Unit
) : (Pair<SingleWeldaTroResponse, WeldaTroResponse>) -> Unit {

    override fun invoke(pair: Pair<SingleWeldaTroResponse, WeldaTroResponse>) {
        // The pair's first element is the product and its second is the list, in the order of the
        // declared pair type.
        val (singleResponse, recommendationResponse) = pair
        val recommendationResult = RecommendationResult(
            productInfo = singleResponse,
            recommendations = recommendationResponse
        )

        callback(Resource.Success(recommendationResult))
    }
}
