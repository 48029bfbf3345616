package kr.zalnobex.me.idus.v2.domain.recommendation.scheme

import result.ApiResult
import usecase.onEmptyResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import recommendation.RecommendationResult

/**
 * Builds a result from the recommendation list alone; the product slot is null, unlike the
 * combined path.
 */
internal class GetRecommendationFromList(
    private val callback: (ApiResult<RecommendationResult>) -> Unit
) : (WeldaTroResponse) -> Unit {

    override fun invoke(recommendation: WeldaTroResponse) {
        // Only a present but empty product list counts as empty; a missing list still succeeds.
        if (recommendation.items?.isEmpty() == true) {
            // Unlike GetRecommendationListSuccess, which also treats a null list as empty.
            callback.onEmptyResponse()
        } else {
            callback.invoke(ApiResult.Success(RecommendationResult(null, recommendation)))
        }
    }
}
