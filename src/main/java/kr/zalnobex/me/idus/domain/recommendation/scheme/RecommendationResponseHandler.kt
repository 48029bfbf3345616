/*
 * Turns a recommendation list response into a RecommendationResult for the callback, and routes an
 * empty list to EmptyResultHelper instead.
 */
package kr.zalnobex.me.idus.domain.recommendation.scheme

import util.EmptyResultHelper

import recommendation.RecommendationResult

import resource.Resource

import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse

internal class RecommendationResponseHandler(
    private val callback: (Resource<RecommendationResult>) -> Unit
) : (WeldaTroResponse) -> Unit {

    override fun invoke(weldaTroResponse: WeldaTroResponse) {

        // Only an explicitly empty list counts as empty; a missing list is still delivered
        when {
            // With items null, null == true is false, so the success branch runs; with items [],
            // true == true sends it to the empty path.
            weldaTroResponse.items?.isEmpty() == true -> EmptyResultHelper.notifyEmpty(callback)
            else -> {
                // productInfo stays null because this path carries only the recommendation list,
                // with no single product beside it.
                val recommendationResult = RecommendationResult(productInfo = null, recommendations = weldaTroResponse)
                callback(Resource.Success(recommendationResult))
            }
        }
    }
}
