/*
 * Unwraps a recommendation list response from its Item envelope and either reports it to the
 * callback as ApiResult.Success or signals an empty response.
 */
package kr.zalnobex.me.idus.v2.domain.recommendation.scheme

import result.ApiResult
import usecase.onEmptyResponse
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse

internal class GetRecommendationListSuccess(
    private val callback: (ApiResult<WeldaTroResponse>) -> Unit
) : (Item<WeldaTroResponse>) -> Unit {
    override fun invoke(item: Item<WeldaTroResponse>) {
        val weldaTroResponse = item.item
        // A null items list and an empty one both go to onEmptyResponse, so Success always carries
        // at least one item.
        if (weldaTroResponse.items.isNullOrEmpty()) {
            callback.onEmptyResponse()
        } else {
            ApiResult.Success(weldaTroResponse).let(callback)
        }
    }
}
